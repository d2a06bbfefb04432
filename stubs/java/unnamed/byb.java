// Stand-in for Play services' AutocompletePrediction under its obfuscated name: a() = description, b() = place id.
package unnamed;

public final class byb {
    private final String description;
    private final String placeId;

    byb(String description, String placeId) {
        this.description = description;
        this.placeId = placeId;
    }

    public String a() {
        return description;
    }

    public String b() {
        return placeId;
    }
}
