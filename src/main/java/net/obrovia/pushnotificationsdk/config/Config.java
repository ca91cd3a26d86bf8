package net.obrovia.pushnotificationsdk.config;

/**
 * The back end's two endpoints: users register at one, notification events go to the other.
 */
public class Config {
    private final String registerEndpoint;
    private final String aloomaEndpoint;

    public Config(String registerEndpoint, String aloomaEndpoint) {
        this.registerEndpoint = registerEndpoint;
        this.aloomaEndpoint = aloomaEndpoint;
    }

    public String getRegisterEndpoint() {
        return registerEndpoint;
    }

    public String getAloomaEndpoint() {
        return aloomaEndpoint;
    }
}
