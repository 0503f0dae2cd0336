package javax.microedition;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that also loads javax.microedition.* (this layer and its tests) inside the
 * Robolectric sandbox. Robolectric never loads "javax." classes there, so without this the layer
 * would link against the bare android-all classes (no main looper, no native graphics) while the
 * game classes link against the sandbox's. javax.microedition.khronos (part of Android) keeps
 * Robolectric's default handling.
 */
public class MidpTestRunner extends RobolectricTestRunner {
	public MidpTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(
				super.createClassLoaderConfig(method));
		// Also makes the configuration differ from a plain runner's, so the sandboxes are not shared.
		b.doNotAcquireClass(MidpTestRunner.class.getName());
		// One sandbox a test method, and a new one when a failed test runs again: the game's statics
		// start afresh in each.
		b.doNotAcquireClass(method.getDeclaringClass().getName() + "#" + method.getName() + "#" + System.nanoTime());
		return new Config(b);
	}

	private static class Config extends InstrumentationConfiguration {
		Config(InstrumentationConfiguration.Builder b) {
			super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
					b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
					b.packagesToNotInstrument, b.classesToNotInstrumentRegex);
		}

		@Override
		public boolean shouldAcquire(String name) {
			if (name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos.")
					&& !name.startsWith(MidpTestRunner.class.getName()))
				return true;
			return super.shouldAcquire(name);
		}
	}
}
