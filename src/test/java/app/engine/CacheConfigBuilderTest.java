package app.engine;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A configuration is built once its keys are given, through a key filter too. */
public class CacheConfigBuilderTest {
    @Test
    public void keyFilterIsEnoughToBuild() {
        CacheConfig config = new CacheConfigBuilder(null, Runnable::run).setKeyFilter(key -> key.startsWith("card_")).build();
        assertTrue(config.fileFilter.accept("card_1"));
    }
}
