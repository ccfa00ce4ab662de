package server;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs a test class in Robolectric against one replacement server for the whole run. The server is
 * started before any sandbox, so AppConfig reads its address, and its classes stay outside the
 * sandboxes, so every test sees the same server object.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static BackendServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            server = new BackendServer(0);
            server.start();
            System.setProperty("belravia.baseUrl", server.baseUrl());
        }
        return server;
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        sandbox.bootstrappedClass(ShadowEnvironment.class)
                .getMethod("setExternalStorageState", String.class).invoke(null, "mounted");
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass("com.belravia.app.client.activity.AppTester").getMethod("close").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.").build();
    }
}
