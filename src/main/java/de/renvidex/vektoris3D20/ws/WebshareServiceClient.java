/*
 * Provides a JAX-WS Service subclass that creates client proxies for WebshareService. The WSDL URL
 * is parsed once in a static initializer, and a parse failure is stored instead of thrown. The
 * no-argument constructor rethrows that stored failure, while the URL constructor never looks at
 * it.
 */
package de.renvidex.vektoris3D20.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;

@WebServiceClient(name = "WebshareService", targetNamespace = "http://ws/", wsdlLocation = "http://www.webshare-server.example/Webshare/WebshareService?wsdl")
public final class WebshareServiceClient
    extends Service {

    private final static URL WEBSHARESERVICE_WSDL_LOCATION;
    /**
     * Non-null only when the fixed WSDL URL failed to parse, in which case
     * WEBSHARESERVICE_WSDL_LOCATION is null.
     */
    private final static WebServiceException WEBSHARESERVICE_EXCEPTION;
    private final static QName WEBSHARESERVICE_QNAME = new QName("http://ws/", "WebshareService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://www.webshare-server.example/Webshare/WebshareService?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        WEBSHARESERVICE_WSDL_LOCATION = url;
        WEBSHARESERVICE_EXCEPTION = e;
    }

    /**
     * Uses the fixed WSDL location, so it throws the stored WebServiceException if that URL was
     * malformed.
     */
    public WebshareServiceClient() {
        super(__getWsdlLocation(), WEBSHARESERVICE_QNAME);
    }

    /**
     * Lets the caller supply a different WSDL location.
     */
    public WebshareServiceClient(URL wsdlLocation) {
        super(wsdlLocation, WEBSHARESERVICE_QNAME);
    }

    /**
     * 
     * @return
     *     returns WebshareService
     */
    @WebEndpoint(name = "WebshareServicePort")
    public final WebshareService getWebshareServicePort() {
        // Each call asks the Service for a new proxy bound to the WebshareServicePort port.
        return super.getPort(new QName("http://ws/", "WebshareServicePort"), WebshareService.class);
    }

    // Rethrows the error from building the WSDL URL before the service is created
    private static URL __getWsdlLocation() {
        if (WEBSHARESERVICE_EXCEPTION!= null) {
            throw WEBSHARESERVICE_EXCEPTION;
        }
        return WEBSHARESERVICE_WSDL_LOCATION;
    }

}
