package de.renvidex.vektoris3D20.main;

/**
 * Fields are set once at class load. TIMEOUT_MS of 300000 is five minutes, and MAX_STEPS of 4
 * limits script runs.
 */
public final class AppConstants {

	/**
	 * Globale Konstanten.
	 * 
	 */

	/** Token */
	public static String token = "YOUR_TOKEN";

	/** URL des Download-Servlets (Einstellung: Systemeigenschaft vektoris3D.webshare.download) */
	public static String DOWNLOAD_URL = System.getProperty("vektoris3D.webshare.download",
			"http://www.download-server.example/Webshare/FileDownloadServlet");

	/** WSDL-Adresse des Webshare-Dienstes (Einstellung: Systemeigenschaft vektoris3D.webshare.wsdl) */
	public static String WEBSHARE_WSDL_URL = System.getProperty("vektoris3D.webshare.wsdl",
			"http://www.webshare-server.example/Webshare/WebshareService?wsdl");

	/** Zeichenkodierung */
	public static String ENCODING = "UTF-8";

	/** Timeout */
	public static int TIMEOUT_MS = 300000;

	/** Maximale Anzahl von Schritten in der Demoversion */
	public static int MAX_STEPS = 4;

	/** System ist ein Mac? */
	public static boolean IS_MAC = System.getProperty("os.name").toLowerCase().startsWith("mac");

	/** Update verfügbar? (zeigt das Menü zum Herunterladen statt "Updates") */
	public static boolean UPDATE_AVAILABLE = false;

	/** Versionsnummer */
	public static String VERSION = "2.5.3";
}
