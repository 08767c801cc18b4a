package de.renvidex.vektoris3D20.ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "WebshareService", targetNamespace = "http://ws/")
@XmlSeeAlso({
    WebshareQNames.class
})
public interface WebshareService {


    // The three strings are sent as unqualified elements arg0, arg1 and arg2, and the String
    // result also comes back unqualified.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "uploadTextfile", targetNamespace = "http://ws/", className = "de.renvidex.vektoris3D20.ws.UploadTextfile")
    @ResponseWrapper(localName = "uploadTextfileResponse", targetNamespace = "http://ws/", className = "de.renvidex.vektoris3D20.ws.UploadTextfileResponse")
    @Action(input = "http://ws/WebshareService/uploadTextfileRequest", output = "http://ws/WebshareService/uploadTextfileResponse")
    public String uploadTextfile(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2);

}
