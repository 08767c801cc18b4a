package de.renvidex.vektoris3D20.main;

import de.renvidex.licenseguard.ProductLicense;

import java.util.Date;

/**
 * Prueft eine Produktlizenz auf Ablauf und Produktkennung.
 */
public final class LicenseChecker {

    /**
     * Schluessel der Lizenzdatei.
     */
    String key;

    private String productId;

    public LicenseChecker(String label, String productId) {
        key = label;
        this.productId = productId;
    }

    /**
     * Tests if the license is expired and returns true. Returns false if no
     * expiration date is given.
     *
     * @param lic The license.
     * @return The result.
     */
    public static boolean isExpired(ProductLicense lic) {
        // A missing expiry date means the license never expires. Otherwise it counts as expired
        // only once the date is strictly before now.
        if (lic.getExpiryDate() == null) {
            //No date present.
            return false;
        }
        Date now = new Date();
        return lic.getExpiryDate().before(now);

    }

    public final boolean matchesProduct(ProductLicense productLicence) {
        String prodId = productLicence.getProductID();
        // The comparison ignores case; a license without a product ID throws here.
        return prodId.toLowerCase().equals(productId.toLowerCase());
    }
}
