/*
 * Holds the name, icon address and link of one promoted app, all set at construction and read only
 * through getters.
 */
package girl.body.shape.editor.splash;

/** One promoted app of the list that SplashActivity.fetchAds downloads. */
public class AdItem {
    private String name;
    private String iconUrl;
    private String link;

    public AdItem(String name, String iconUrl, String link) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
