// Build step: rewrites AARs built on the old support library to androidx (Jetifier), in place.
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Set;

public class Jetify {
    /**
     * Each argument is an AAR path. It is rewritten into a sibling file ending in .jetified, which
     * then replaces the original.
     */
    public static void main(String[] args) throws Exception {
        // Kotlin's synthetic $default method, which javac can't call: mask 126 leaves every
        // argument but the config at its default
        Method create = Processor.Companion.class.getMethod("createProcessor3$default",
                Processor.Companion.class, Config.class, boolean.class, boolean.class, boolean.class,
                boolean.class, boolean.class, String.class, int.class, Object.class);
        // One processor built from the default config serves every AAR. The mask is 126 =
        // 2+4+8+16+32+64: bits 1 to 6 are set and bit 0, the config, is clear.
        Processor processor = (Processor) create.invoke(null, Processor.Companion,
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null, 126, null);
        for (String path : args) {
            File aar = new File(path);
            File out = new File(path + ".jetified");
            processor.transform(Set.of(new FileMapping(aar, out)), true);
            // A failed rename stops the run at this AAR. Earlier AARs stay replaced, and this
            // one's .jetified file is left beside it.
            if (!out.renameTo(aar)) throw new IllegalStateException("cannot replace " + aar);
        }
    }
}
