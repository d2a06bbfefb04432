/*
 * Lists the status values a places response can carry; PlacesResponse sets UNKNOWN when the status
 * is missing.
 */
package unnamed;

public enum PlacesStatus {
    OK, ZERO_RESULTS, OVER_QUERY_LIMIT, REQUEST_DENIED, INVALID_REQUEST, PARSE_ERROR, UNKNOWN;
}
