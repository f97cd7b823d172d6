// Stand-in for the cache product's POF configuration generator for application archives: the config goes under META-INF/.
package com.tangosol.io.pof.generator;

public class GarPofConfigGenerator extends PofConfigGenerator {

    public GarPofConfigGenerator(Dependencies deps) {
        super(deps);
    }

    @Override
    protected String configEntry() {
        return "META-INF/pof-config.xml";
    }
}
