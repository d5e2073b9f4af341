/*
 * Writes non-Java entries straight into the jar and gathers Java sources in a temporary folder
 * beside it. The sources are compiled once with the system compiler and the resulting class files
 * are added to the jar. The sources themselves are not put in the jar.
 */
package org.ow2.frascati.factory;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;
import javax.tools.ToolProvider;

/** Builds jars at test time: entries given as (name, content) pairs, ".java" ones compiled into classes. */
public final class TestJars {
    /**
     * entries alternates name and content; an odd count makes entries[i + 1] go out of bounds.
     */
    public static URL jar(File jar, String... entries) throws Exception {
        Path src = Files.createTempDirectory(jar.getParentFile().toPath(), "src");
        List<String> args = new ArrayList<String>(List.of("-d", src.toString()));
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (int i = 0; i < entries.length; i += 2)
                if (entries[i].endsWith(".java")) {
                    Files.createDirectories(src.resolve(entries[i]).getParent());
                    args.add(Files.writeString(src.resolve(entries[i]), entries[i + 1]).toString());
                } else {
                    out.putNextEntry(new JarEntry(entries[i]));
                    out.write(entries[i + 1].getBytes("UTF-8"));
                }
            // args starts with -d and the folder, so a size above two means at least one source to
            // compile.
            if (args.size() > 2 && ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) != 0)
                throw new IllegalStateException("compilation failed");
            try (Stream<Path> s = Files.walk(src)) {
                for (Path p : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    // Entry names are relative to the source folder and use / as jar paths
                    // require.
                    out.putNextEntry(new JarEntry(src.relativize(p).toString().replace(File.separatorChar, '/')));
                    out.write(Files.readAllBytes(p));
                }
            }
        }
        return jar.toURI().toURL();
    }
}
