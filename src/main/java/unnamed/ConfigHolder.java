package unnamed;

import java.util.Objects;

public class ConfigHolder {

    private ConfigValues config;

    /**
     * Only checks that config is non-null and throws NullPointerException if it is not. The source
     * argument is not read.
     */
    public static void validate(ConfigHolder configHolder, TypedSource jsonElement) {
        Objects.requireNonNull(configHolder.config);
    }

    public ConfigHolder(ConfigValues configValues) {
        this.config = configValues;
    }

    public ConfigValues getConfig() {
        return this.config;
    }

}
