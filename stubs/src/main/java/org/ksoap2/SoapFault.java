/*
 * Stand-in for org.ksoap2.SoapFault (ksoap2, which no registry serves): the SOAP 1.1 fault that
 * HttpTransportSE puts into envelope.bodyIn when the service answers with one.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
    }
}
