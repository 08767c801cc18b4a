package de.renvidex.vektoris3D20.main.view.info;

import java.util.Date;

/** Diese Klasse enthält Informationen zum Ersteller und der Versionsnummer der
 *  Software
 */
public final class VersionInfo
{
	/** Anwendungsname und Versionsnummer */
	public String title;
	/** Autor */
	public String author;
	/** Website */
	public String website;
	/** Copyright-Zeile */
	public String copyright;
	/** Versionsnummer */
	public String version;
	/** Datum der Erstellung */
	public Date createdDate;
}
