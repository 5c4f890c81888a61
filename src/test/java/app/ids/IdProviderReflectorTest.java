package app.ids;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The vendor id provider's lookup on a device that has none: logged, and the fields stay null. */
@RunWith(RobolectricTestRunner.class)
public class IdProviderReflectorTest {

    @Test
    public void withoutAProviderLogsAndLeavesTheFieldsNull() {
        assertNull(IdProviderReflector.providerClass);
        assertNull(IdProviderReflector.providerInstance);
        assertNull(IdProviderReflector.getOaidMethod);
        assertTrue(ShadowLog.getLogsForTag("IdentifierManager").get(0).throwable
                instanceof ClassNotFoundException);
    }
}
