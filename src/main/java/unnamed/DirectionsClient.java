/*
 * Fetches a route from the Google Directions web service as XML and extracts data from the
 * returned DOM. fetchDirections builds the request URL from two positions and a travel mode, posts
 * it and parses the response into a Document. It returns null on any failure. getDuration,
 * getDistance and getRoutePoints then read that same Document. Element lookups go through
 * getNodeIndex, and decodePolyline expands the route geometry from encoded polylines.
 */
package unnamed;

import com.google.android.m4b.maps.model.LatLng;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DirectionsClient
{
    public Document fetchDirections( LatLng startPosition, LatLng stopPosition, String mode )
    {
        Document document = null;
        // Coordinates use Java's default double formatting, such as origin=52.1,4.3. The mode
        // string is appended exactly as given.
        String url = "http://maps.googleapis.com/maps/api/directions/xml?origin="
            + startPosition.latitude
            + ","
            + startPosition.longitude
            + "&destination="
            + stopPosition.latitude
            + ","
            + stopPosition.longitude
            + "&sensor=false&units=metric&mode=" + mode;
        
        try
        {
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost( url );
            HttpResponse response = httpClient.execute( httpPost, localContext );
            InputStream in = response.getEntity().getContent();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // External general and parameter entities and external DTD loading are switched off
            // before the builder is created. The parser therefore neither fetches nor expands
            // anything the response refers to.
            disableFeature( factory, "http://xml.org/sax/features/external-general-entities" );
            disableFeature( factory, "http://xml.org/sax/features/external-parameter-entities" );
            disableFeature( factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd" );
            factory.setExpandEntityReferences( false );
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.parse( in );
        }
        catch ( Exception e )
        {
            // Any failure, whether network or parsing, is only printed. The method then returns
            // null, and that null reaches the caller.
            e.printStackTrace();
        }
        
        return document;
    }
    
    public double getDuration( Document doc )
    {
        NodeList nl1, nl2;
        nl1 = doc.getElementsByTagName( "duration" );
        // Takes the last duration element in document order and finds its value child, so at least
        // one duration element with a value child is expected.
        nl2 = nl1.item( nl1.getLength() - 1 ).getChildNodes();
        Node node = nl2.item( getNodeIndex( nl2, "value" ) );
        
        // The text must be a whole number. For example, "754" gives 754.0 seconds, and a
        // non-integer throws NumberFormatException.
        double seconds = Integer.parseInt( node.getTextContent() );
        return seconds;
    }
    
    public double getDistance( Document doc )
    {
        NodeList nl1, nl2;
        nl1 = doc.getElementsByTagName( "distance" );
        // Same lookup as getDuration, applied to the last distance element. The result is a whole
        // number of meters.
        nl2 = nl1.item( nl1.getLength() - 1 ).getChildNodes();
        Node node = nl2.item( getNodeIndex( nl2, "value" ) );
        
        double meters = Integer.parseInt( node.getTextContent() );
        return meters;
    }
    
    public ArrayList<LatLng> getRoutePoints( Document doc )
    {
        ArrayList<LatLng> routePoints = new ArrayList<LatLng>();
        
        // Each step adds its start location, then its decoded polyline points, then its end
        // location, in document order. Consecutive entries can therefore coincide where a polyline
        // endpoint equals a step location. A document without steps gives an empty list.
        NodeList stepNodes = doc.getElementsByTagName( "step" );
        if ( stepNodes.getLength() > 0 )
        {
            for ( int i = 0; i < stepNodes.getLength(); i++ )
            {
                Node stepNode = stepNodes.item( i );
                NodeList stepNodeChildren = stepNode.getChildNodes();
                
                Node startLocation = stepNodeChildren.item( getNodeIndex( stepNodeChildren, "start_location" ) );
                NodeList startLocationChildren = startLocation.getChildNodes();
                
                Node latNode = startLocationChildren.item( getNodeIndex( startLocationChildren, "lat" ) );
                double lat = Double.parseDouble( latNode.getTextContent() );
                Node lngNode = startLocationChildren.item( getNodeIndex( startLocationChildren, "lng" ) );
                double lng = Double.parseDouble( lngNode.getTextContent() );
                LatLng start = new LatLng( lat, lng );
                routePoints.add( start );
                
                Node polyline = stepNodeChildren.item( getNodeIndex( stepNodeChildren, "polyline" ) );
                NodeList polylineChildren = polyline.getChildNodes();
                Node pointsNode = polylineChildren.item( getNodeIndex( polylineChildren, "points" ) );
                String points = pointsNode.getTextContent();
                ArrayList linePoints = decodePolyline( points );
                
                for ( int j = 0; j < linePoints.size(); j++ )
                {
                    LatLng point = ( (LatLng)linePoints.get( j ) );
                    LatLng coordinate = new LatLng( point.latitude, point.longitude );
                    routePoints.add( coordinate );
                }
                
                Node endLocation = stepNodeChildren.item( getNodeIndex( stepNodeChildren, "end_location" ) );
                NodeList endLocationChildren = endLocation.getChildNodes();
                
                Node endLatNode = endLocationChildren.item( getNodeIndex( endLocationChildren, "lat" ) );
                double endLat = Double.parseDouble( endLatNode.getTextContent() );
                Node endLngNode = endLocationChildren.item( getNodeIndex( endLocationChildren, "lng" ) );
                double endLng = Double.parseDouble( endLngNode.getTextContent() );
                LatLng end = new LatLng( endLat, endLng );
                routePoints.add( end );
            }
        }
        
        return routePoints;
    }
    
    /**
     * Sets one parser feature to false. A ParserConfigurationException for an unsupported feature
     * is swallowed, so the remaining settings are still applied.
     */
    private static void disableFeature( DocumentBuilderFactory factory, String feature )
    {
        try
        {
            factory.setFeature( feature, false );
        }
        catch ( ParserConfigurationException e )
        {
            // Feature not known to this parser implementation
        }
    }
    
    /**
     * Linear search over the direct children by node name. It returns the index of the first
     * match, or -1 when none matches.
     */
    private int getNodeIndex( NodeList nl, String nodename )
    {
        for ( int i = 0; i < nl.getLength(); i++ )
            if ( nl.item( i ).getNodeName().equals( nodename ) )
                return i;
            
        return -1;
    }
    
    // Decodes an encoded polyline string into a list of LatLng points.
    private ArrayList decodePolyline( String encoded )
    {
        ArrayList poly = new ArrayList();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        
        // Uses the well-known encoded polyline format. Each character minus 63 gives a 6-bit
        // chunk: the low five bits are data and the 0x20 bit means another chunk follows. Chunks
        // are joined least significant first. The lowest bit of the joined value marks a negative
        // number, stored inverted. Values are deltas from the previous point and are summed here.
        while ( index < len )
        {
            int b, shift = 0, result = 0;
            do
            {
                // Worked example: 'A' (65) gives b = 2 with no continuation bit, so result is 2
                // and the delta is +1. '@' (64) gives result 1, which is odd, so the delta is ~0 =
                // -1.
                b = encoded.charAt( index++ ) - 63;
                result |= ( b & 0x1f ) << shift;
                shift += 5;
            }
            while ( b >= 0x20 );
            int dlat = ( ( result & 1 ) != 0 ? ~( result >> 1 ) : ( result >> 1 ) );
            lat += dlat;
            
            shift = 0;
            result = 0;
            // A longitude chunk must follow each latitude chunk, because the string is read in
            // such pairs.
            do
            {
                b = encoded.charAt( index++ ) - 63;
                result |= ( b & 0x1f ) << shift;
                shift += 5;
            }
            while ( b >= 0x20 );
            int dlng = ( ( result & 1 ) != 0 ? ~( result >> 1 ) : ( result >> 1 ) );
            lng += dlng;
            
            // Dividing the summed integers by 100000 restores degrees with five decimals. For
            // example, a lat of 3850000 gives 38.5.
            LatLng p = new LatLng( (double)lat / 100000, (double)lng / 100000 );
            poly.add( p );
        }
        
        return poly;
    }
}
