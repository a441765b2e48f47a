/*
 * Build step run by Maven (antrun, generate-sources) in place of the Android Gradle plugin:
 * jetifies the AARs still built on the old support library, unpacks every AAR's classes next to
 * the compiled classes, compiles all resources with Debian's aapt v1, compiles the generated R
 * classes and writes Robolectric's test_config.properties.
 * Usage: java tools/AndroidBuild.java <basedir> <framework-res.apk>
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AndroidBuild {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path frameworkRes = Paths.get(args[1]);
        // javac's processors regenerate these each build (incremental compilation is off).
        deleteTree(target.resolve("generated-sources/annotations"));
        List<Path> aars = list(target.resolve("aars"));
        Set<String> mainNames = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testAars = list(target.resolve("aars-test")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        Path stamp = target.resolve("android-build.stamp");
        String hash = hash(aars, testAars, frameworkRes);
        if (Files.exists(stamp) && Files.readString(stamp).equals(hash)
                && Files.exists(target.resolve("classes/com/torvaria/isamba/R.class"))) {
            System.out.println("AndroidBuild: up to date");
            return;
        }
        Path work = target.resolve("android");
        deleteTree(work);
        // New R values are inlined into every class compiled against the old ones: start afresh.
        deleteTree(target.resolve("classes"));
        deleteTree(target.resolve("test-classes"));
        Files.createDirectories(work);
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));

        // Unpack AARs: classes to the class path, res fixed for aapt v1.
        List<String> resArgs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (Path aar : aars) {
            Path dir = unpackAar(aar, work, classes);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                fixRes(res);
                resArgs.add("-S");
                resArgs.add(res.toString());
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                if (pkg != null && !pkg.equals("androidx.cardview") && Files.exists(dir.resolve("R.txt"))
                        && Files.size(dir.resolve("R.txt")) > 0) packages.add(pkg);
            }
        }
        for (Path aar : testAars) unpackAar(aar, work, testClasses);

        // aapt v1: app res first (first -S wins), then the stand-ins' res, then the libraries'.
        Path gen = Files.createDirectories(work.resolve("gen"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes.toString(),
                "-S", base.resolve("src/main/res").toString(), "-S", base.resolve("stubs/res").toString()));
        cmd.addAll(resArgs);
        cmd.addAll(List.of("-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Compile every generated R class once, apart from the app's sources.
        List<File> rFiles;
        try (Stream<Path> s = Files.walk(gen)) {
            rFiles = s.filter(f -> f.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            List<String> opts = List.of("-d", classes.toString(), "-nowarn", "-encoding", "UTF-8");
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(rFiles)).call())
                throw new IllegalStateException("R compile failed");
        }

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.torvaria.isamba\n");
        Files.writeString(stamp, hash);
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Hash over the inputs: AAR names, resource and manifest files with their times and sizes. */
    static String hash(List<Path> aars, List<Path> testAars, Path frameworkRes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Path a : aars) sb.append(a.getFileName()).append('\n');
        for (Path a : testAars) sb.append("t ").append(a.getFileName()).append('\n');
        for (String d : List.of("src/main/res", "stubs/res", "src/main/AndroidManifest.xml", "tools/AndroidBuild.java")) {
            Path root = base.resolve(d);
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(f).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append(' ').append(Files.size(f)).append('\n');
            }
        }
        byte[] d = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(d);
    }

    /** Unzips an AAR (jetified first when it uses the old support library) and its jars into classes. */
    static Path unpackAar(Path aar, Path work, Path classes) throws Exception {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve(name);
        unzip(aar, dir);
        Path jar = dir.resolve("classes.jar");
        if (Files.exists(jar) && mentions(jar, "android/support")) {
            Path out = work.resolve(name + "-jetified.aar");
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true,
                    false, false, null).transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
            deleteTree(dir);
            unzip(out, dir);
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(jar)) jars.add(jar);
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path j : jars) unzip(j, classes);
        return dir;
    }

    static boolean mentions(Path jar, String text) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.getName().endsWith(".class") && new String(z.readAllBytes(), StandardCharsets.ISO_8859_1).contains(text))
                    return true;
            }
        }
        return false;
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = into.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    static final Pattern ID_REF = Pattern.compile("@id/([A-Za-z0-9_.]+)");

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** The three mechanical fixes aapt v1 needs on AAR resources. */
    static void fixRes(Path res) throws IOException {
        Set<String> ids = new TreeSet<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : xmls) {
            String x = Files.readString(f);
            String y = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            if (f.getParent().getFileName().toString().startsWith("values"))
                y = y.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            if (!y.equals(x)) Files.writeString(f, y);
            Matcher m = ID_REF.matcher(y);
            while (m.find()) ids.add(m.group(1));
        }
        if (ids.isEmpty()) return;
        Path values = Files.createDirectories(res.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(values.resolve("zz_referenced_ids.xml"), sb.append("</resources>\n").toString());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
