/*
 * Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2, which no registry
 * serves). SOAP 1.1 only: writes bodyOut as the request envelope and reads the first element of
 * the answer's Body into bodyIn (a SoapObject, or a SoapFault for a Fault). The answer is read
 * with the JDK's javax.xml DOM parser, which Robolectric leaves to the JVM.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class SoapSerializationEnvelope {

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** true 时参数元素带方法的命名空间（.NET 服务的要求） */
    public boolean dotNet;
    public Object bodyOut;
    public Object bodyIn;

    /** version 为 110（SOAP 1.1） */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** 生成请求的 XML */
    public byte[] createRequestData() {
        // The version passed to the constructor is ignored, so the envelope is always SOAP 1.1,
        // whereas ksoap2 also writes 1.0 and 1.2. ksoap2 by default also tags each property with
        // an xsi:type attribute and declares the schema namespaces, while this stub writes untyped
        // elements and only the envelope namespace.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
        SoapObject o = (SoapObject) bodyOut;
        if (dotNet) {
            sb.append('<').append(o.name).append(" xmlns=\"").append(escape(o.namespace)).append("\">");
            writeProperties(sb, o);
            sb.append("</").append(o.name).append('>');
        } else {
            sb.append("<n0:").append(o.name).append(" xmlns:n0=\"").append(escape(o.namespace)).append("\">");
            writeProperties(sb, o);
            sb.append("</n0:").append(o.name).append('>');
        }
        sb.append("</v:Body></v:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void writeProperties(StringBuilder sb, SoapObject o) {
        for (int i = 0; i < o.names.size(); i++) {
            Object value = o.values.get(i);
            sb.append('<').append(o.names.get(i)).append('>');
            if (value instanceof SoapObject) {
                writeProperties(sb, (SoapObject) value);
            } else if (value != null) {
                sb.append(escape(String.valueOf(value)));
            }
            sb.append("</").append(o.names.get(i)).append('>');
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** 读取响应：Body 里的第一个元素放入 bodyIn */
    public void parseResponse(InputStream in) throws IOException {
        bodyIn = null;
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(in);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        }
        Element body = firstElement(doc.getDocumentElement());
        while (body != null && !"Body".equals(body.getLocalName())) body = nextElement(body);
        Element first = body == null ? null : firstElement(body);
        if (first == null) return;
        SoapObject o = (SoapObject) read(first, true);
        if (ENV.equals(first.getNamespaceURI()) && "Fault".equals(first.getLocalName())) {
            String code = null;
            String string = null;
            for (int i = 0; i < o.names.size(); i++) {
                if ("faultcode".equals(o.names.get(i))) code = String.valueOf(o.values.get(i));
                if ("faultstring".equals(o.names.get(i))) string = String.valueOf(o.values.get(i));
            }
            bodyIn = new SoapFault(code, string);
        } else {
            bodyIn = o;
        }
    }

    /** 只有文本的元素返回 String，有子元素（或 asObject）时返回 SoapObject */
    private static Object read(Element e, boolean asObject) {
        Element child = firstElement(e);
        // A text-only element comes back here as a plain String, whereas ksoap2 wraps such a value
        // in a SoapPrimitive, so a caller that casts a property to SoapPrimitive fails against
        // this stub.
        if (child == null && !asObject) return e.getTextContent();
        SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
        for (; child != null; child = nextElement(child)) {
            o.addProperty(child.getLocalName(), read(child, false));
        }
        return o;
    }

    private static Element firstElement(Node parent) {
        Node n = parent.getFirstChild();
        while (n != null && !(n instanceof Element)) n = n.getNextSibling();
        return (Element) n;
    }

    private static Element nextElement(Node node) {
        Node n = node.getNextSibling();
        while (n != null && !(n instanceof Element)) n = n.getNextSibling();
        return (Element) n;
    }
}
