// Stand-in for Fabric Loader's launch class loader: the JDK, Mixin, ASM and this launcher come from
// the parent; every other class is read from the classpath and passed through the Mixin transformer.
package net.fabricmc.loader.impl.launch;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

final class LaunchClassLoader extends ClassLoader {
    private final IMixinTransformer transformer;

    LaunchClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("launch", parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                String path = name.replace('.', '/') + ".class";
                URL url = getParent().getResource(path);
                if (url == null || url.getProtocol().equals("jrt") || name.startsWith("org.spongepowered.")
                        || name.startsWith("org.objectweb.asm.") || name.startsWith("net.fabricmc.loader.impl.launch.")) {
                    return super.loadClass(name, resolve);
                }
                byte[] bytes;
                try (InputStream in = url.openStream()) {
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
