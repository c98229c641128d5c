/*
 * Parses ad XML into image, text or error fields and later reports them to DiscoverSdk on the main
 * thread. Parsing happens in the stream constructor; run only forwards the fields. Content
 * problems go into errorMessage, while an I/O failure during the read sets requestFailed and
 * requestError instead.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

final class AdXmlResponse extends BaseResponse
{

    private String errorMessage;
    private String imageUrl;
    private String altText;
    private int imageWidth;
    private int imageHeight;
    private String clickUrl;
    /**
     * Stays null when there is no pixels element or it has no pixel children, so the dispatcher
     * must accept null.
     */
    private String pixelUrls[];

    AdXmlResponse(long l, long l1, boolean flag, String s)
    {
        super(l, l1, flag, s);
    }

    AdXmlResponse(long l, long l1, InputStream inputstream)
    {
        super(l, l1);
        try
        {
            Element root = DiscoverSdk.xmlFactory.newDocumentBuilder().parse(inputstream).getDocumentElement();
            if(!root.getTagName().equals("ad"))
            {
                errorMessage = "Root element not ad";
                return;
            }
            // Under the DOM API a missing attribute yields an empty string, which ends in the
            // "Unknown ad type: " branch.
            String s = root.getAttribute("type");
            Element element;
            if(s.equals("image"))
            {
                Element image = findChild(root, "image");
                if(image == null)
                {
                    errorMessage = "ad > image doesn't exist";
                    return;
                }
                element = findChild(image, "url");
                if(element == null)
                {
                    errorMessage = "ad > image > url doesn't exist";
                    return;
                }
                imageUrl = element.getTextContent();
                // A missing alt element gives an empty string rather than null, so image ads
                // always carry altText.
                element = findChild(image, "alt");
                if(element != null)
                    altText = element.getTextContent();
                else
                    altText = "";
                Element width = findChild(image, "width");
                Element height = findChild(image, "height");
                // Both sizes must be present, or both stay 0.
                if(width != null && height != null)
                    try
                    {
                        imageWidth = Integer.parseInt(width.getTextContent());
                        imageHeight = Integer.parseInt(height.getTextContent());
                    }
                    catch(NumberFormatException numberformatexception)
                    {
                        // The sizes are parsed in order, so a failure leaves width at 0. For
                        // example, width "300" and height "abc" set imageWidth to 300, height then
                        // throws and imageWidth is reset to 0; imageHeight was never assigned, so
                        // it is 0 too.
                        imageWidth = 0;
                    }
            } else
            if(s.equals("text"))
            {
                Element text = findChild(root, "text");
                if(text == null)
                {
                    errorMessage = "ad > text doesn't exist";
                    return;
                }
                // For text ads the ad's text is carried in altText, and the image fields stay
                // unset.
                altText = text.getTextContent();
            } else
            if(s.equals("error"))
            {
                // Error ads return here, before the clickurl check, so they never need a click
                // URL.
                Element reason = findChild(root, "errorReason");
                if(reason == null)
                {
                    errorMessage = "Unknown error";
                    return;
                } else
                {
                    errorMessage = reason.getTextContent();
                    return;
                }
            } else
            {
                errorMessage = (new StringBuilder()).append("Unknown ad type: ").append(s).toString();
                return;
            }
            // Image and text ads both need a clickurl child of the root; without one the ad is
            // reported as an error.
            element = findChild(root, "clickurl");
            if(element == null)
            {
                errorMessage = "ad > clickurl doesn't exist";
                return;
            }
            clickUrl = element.getTextContent();
            element = findChild(root, "pixels");
            if(element != null)
            {
                List arraylist = new ArrayList();
                NodeList nodelist = element.getChildNodes();
                for(int i = 0; i < nodelist.getLength(); i++)
                {
                    Node node = nodelist.item(i);
                    // Node type 1 is the DOM element type, so text and comment nodes between pixel
                    // elements are skipped.
                    if(node.getNodeType() == 1 && node.getNodeName().equals("pixel"))
                        arraylist.add(node.getTextContent());
                }

                if(!arraylist.isEmpty())
                    pixelUrls = (String[])arraylist.toArray(new String[arraylist.size()]);
                return;
            }
        }
        catch(DOMException domexception)
        {
            setError(domexception.getMessage());
            return;
        }
        catch(IOException ioexception)
        {
            // An I/O failure while reading is recorded as a failed request, not as an ad error,
            // and a null message is replaced with "Unknown error".
            requestFailed = true;
            requestError = ioexception.getMessage();
            if(requestError == null)
                requestError = "Unknown error";
            return;
        }
        catch(ParserConfigurationException parserconfigurationexception)
        {
            setError(parserconfigurationexception.getMessage());
            return;
        }
        catch(SAXException saxexception)
        {
            setError(saxexception.getMessage());
        }
    }

    @Override
    public final void run()
    {
        String s = requestError;
        DiscoverSdk.dispatchAdResponse(owner, requestId, imageUrl, altText, imageWidth, imageHeight, clickUrl, pixelUrls, requestFailed, errorMessage, requestError);
    }

    /**
     * Stores a parse or content error, using "Unknown error" when the exception had no message.
     */
    private void setError(String s)
    {
        if(s == null)
        {
            errorMessage = "Unknown error";
            return;
        } else
        {
            errorMessage = s;
            return;
        }
    }

    /**
     * Returns the first direct child element with the given tag name, or null. Deeper descendants
     * are never searched.
     */
    private static Element findChild(Element element, String s)
    {
        NodeList nodelist = element.getChildNodes();
        for(int i = 0; i < nodelist.getLength();)
        {
            Node node = nodelist.item(i);
            if(node.getNodeType() != 1 || !node.getNodeName().equals(s))
            {
                i++;
            } else
            {
                return (Element)node;
            }
        }

        return null;
    }
}
