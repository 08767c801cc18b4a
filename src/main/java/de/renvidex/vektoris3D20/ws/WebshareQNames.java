/*
 * Builds the uploadTextfile request and response QNames in a static initializer.
 */
package de.renvidex.vektoris3D20.ws;

import javax.xml.namespace.QName;

public final class WebshareQNames {

    static {
        new QName("http://ws/", "uploadTextfile");
        new QName("http://ws/", "uploadTextfileResponse");
    }

}
