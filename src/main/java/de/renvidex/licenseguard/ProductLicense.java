/*
 * Holds the data of one product license as a Serializable bean: license type, licensee and contact
 * person, product, creation date and expiry date. The constructor sets the creation date to the
 * current time, and all other fields stay null until they are set. Two methods turn the fields
 * into German multi-line text. getLicenseInfo gives names, dates and validity, while toString also
 * lists the license type and product IDs. Both format the creation date without a null check, so
 * it must stay non-null.
 */
package de.renvidex.licenseguard;

import java.io.Serializable;

public class ProductLicense implements Serializable {
	
	// fields
	private String licenseTypeID;
	private String licenseFullName;
	private String licenseDescription;
	
	private String licensee;
	private String licenseeContactPerson;
	
	private String productID;
	private String productFullName;
	
	private java.util.Date creationDate;
	/**
	 * Null means the license never expires, and both text methods then print an unlimited-validity
	 * line instead of a date.
	 */
	private java.util.Date expiryDate;
	
	public ProductLicense(){
		setCreationDate(new java.util.Date());
	}

	public String getLicenseTypeID() {
		return licenseTypeID;
	}

	public void setLicenseTypeID(String licenseTypeID) {
		this.licenseTypeID = licenseTypeID;
	}

	public String getLicensee() {
		return licensee;
	}

	public void setLicensee(String licensee) {
		this.licensee = licensee;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so a caller who changes it changes this
	 * license too; the same holds for getExpiryDate and for the objects passed to the setters.
	 */
	public java.util.Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(java.util.Date creationDate) {
		this.creationDate = creationDate;
	}

	public java.util.Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(java.util.Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getLicenseFullName() {
		return licenseFullName;
	}

	public void setLicenseFullName(String licenseFullName) {
		this.licenseFullName = licenseFullName;
	}

	public String getLicenseDescription() {
		return licenseDescription;
	}

	public void setLicenseDescription(String licenseDescription) {
		this.licenseDescription = licenseDescription;
	}

	public String getLicenseeContactPerson() {
		return licenseeContactPerson;
	}

	public void setLicenseeContactPerson(String licenseeContactPerson) {
		this.licenseeContactPerson = licenseeContactPerson;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getProductFullName() {
		return productFullName;
	}

	public void setProductFullName(String productFullName) {
		this.productFullName = productFullName;
	}
	
	public String getLicenseInfo(){
		String text;
		
		// String concatenation prints an unset field as the text null rather than failing.
		text = "Lizenz: " + licenseFullName + "\n";
		text += "Beschreibung: " + licenseDescription + "\n";
		
		text += "Lizenznehmer: " + licensee + "\n";
		text += "Kontaktperson: " + licenseeContactPerson + "\n";
		
		text += "Produktname: " + productFullName + "\n";
		// Formats as a two-digit day, a two-digit month and a four-digit year separated by dots,
		// with a new SimpleDateFormat built on each call.
		text += "Ausstellungsdatum: " + 
				new java.text.SimpleDateFormat("dd.MM.yyyy").format(creationDate) + "\n";
		
		// Neither branch adds a trailing newline, so the text ends on the validity line.
		if(expiryDate != null){
			text += "Lizenz gültig bis: " + 
					new java.text.SimpleDateFormat("dd.MM.yyyy").format(expiryDate);
		} else {
			text += "Die Lizenz ist zeitlich unbegrenzt gültig";
		}
		
		return text;
	}
	
	@Override
	public String toString(){
		String text;
		
		text = "Lizenztyp (Kürzel): " + licenseTypeID + "\n";
		text += "Lizenzbezeichnung: " + licenseFullName + "\n";
		text += "Beschreibung: " + licenseDescription + "\n";
		
		text += "Lizenznehmer: " + licensee + "\n";
		text += "Kontaktperson: " + licenseeContactPerson + "\n";
		
		text += "Produktkürzel: " + productID + "\n";
		text += "Produktname: " + productFullName + "\n";
		
		text += "Ausstellungsdatum: " + 
				new java.text.SimpleDateFormat("dd.MM.yyyy").format(creationDate) + "\n";
		
		// Unlike getLicenseInfo, the label is written once before the branch, and only the value
		// differs between the two cases.
		text += "Lizenz gültig bis: ";
		
		if(expiryDate != null){
			text += new java.text.SimpleDateFormat("dd.MM.yyyy").format(expiryDate);
		} else {
			text += "unbegrenzt";
		}
		
		return text;
	}
}
