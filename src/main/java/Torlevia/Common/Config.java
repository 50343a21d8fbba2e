package Torlevia.Common;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Config {
    /**
     * Read the configuration from the file.
     * @param NodeName - Name of the childElement.
     * @param Type - Type of the node
     * @return - value from the config file.
     * @throws Exception - Unhandled(System) exceptions.
     */
    static String Read(String NodeName,
                       NodeType Type) throws Exception {
        String Value = Constants.EMPTY;
        InputStream ResourceAsStream = Utils.GetConfigStream();
        DocumentBuilderFactory DBFactory = DocumentBuilderFactory.newInstance();
        DBFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        DBFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DBFactory.setExpandEntityReferences(false);
        DocumentBuilder Builder = DBFactory.newDocumentBuilder();
        Document Doc = Builder.parse(ResourceAsStream);
        Doc.getDocumentElement().normalize();
        NodeList Nodes = Doc.getElementsByTagName(Type.toString());
        String PropertyKey = Constants.EMPTY;
        String PropertyValue = Constants.EMPTY;

        switch (Type){
            // For <add key value> nodes.
            case add: PropertyKey = Constants.TAG_KEY;
                PropertyValue = Constants.TAG_VALUE; break;
            // For <Connection name connectionString> nodes.
            default: PropertyKey = Constants.TAG_NAME;
                PropertyValue = Constants.TAG_CONNECTION_STRING; break;
        }
        for (
                int Counter = Constants.ZERO;
                Counter < Nodes.getLength();
                Counter++
        ) {
            Element Item = (Element) Nodes.item(Counter);
            if (NodeName.equals(Item.getAttribute(PropertyKey))) {
                Value = Item.getAttribute(PropertyValue);
                break;
            }
        }
        return Value;
    }

    /**
     *
     * @param Key - Name of key tag value to find.
     * @return - return the value of particular key.
     * @throws Exception - Unhandled(System) exceptions.
     */
    public static String Read(String Key) throws Exception {
        return Read(Key,NodeType.add);
    }

    public static String GetConnectionString(String Name) throws Exception {
        return Read(Name,NodeType.Connection);
    }
}
