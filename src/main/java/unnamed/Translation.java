package unnamed;

/**
 * One translation entry of a service area.
 */
public class Translation {

    private String name;

    private String language;

    public void setName(String name) {
        this.name = name;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
