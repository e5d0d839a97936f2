/*
 * Unpacks and patches Android library archives before the build compiles against them. main takes
 * the .aar files in name order, re-extracts any whose stamp file is older than the archive,
 * rewrites the extracted res/ XML, and writes the stamp last. The macros map is shared across one
 * run, so macros found in earlier archives are also substituted into later ones. Archives skipped
 * by their stamp add no macros.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build tool: unpacks the AARs that maven-dependency-plugin copied to target/aar-files into
 * target/aars/NAME, rewrites their res/ so that Debian's aapt 1 can read it, and extracts
 * classes.jar and libs/*.jar into target/classes (except the AARs named after the target
 * folder, which stay unpacked only, for the test class path), and makes aapt's output folder.
 * Usage: java build-tools/AarUnpack.java TARGET_DIR [NAME_KEPT_OFF_CLASSES ...]
 */
public class AarUnpack {
    /**
     * Matches a whole folder name ending in -vN; values-night-v31 matches as well as values-v31.
     */
    private static final Pattern VERSIONED = Pattern.compile(".*-v([0-9]+)$");
    /**
     * The trailing whitespace is captured so that removing a definition leaves no blank gap.
     */
    private static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    private static final Pattern ATTR_FORMAT = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>");
    private static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
    private static final Pattern ID_DECL = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");

    public static void main(String[] args) throws IOException {
        Path target = Path.of(args[0]);
        // The names are archive file names without .aar; Set.of throws IllegalArgumentException on
        // a repeated name.
        Set<String> keptOff = Set.of(java.util.Arrays.copyOfRange(args, 1, args.length));
        Path classes = Files.createDirectories(target.resolve("classes"));
        Files.createDirectories(target.resolve("generated-sources/aapt"));
        List<Path> aars = new ArrayList<>();
        try (Stream<Path> s = Files.list(target.resolve("aar-files"))) {
            s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
        }
        Map<String, String> macros = new TreeMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = target.resolve("aars").resolve(name);
            Path stamp = target.resolve("aars").resolve(name + ".stamp");
            // An equal time also counts as up to date: a stamp and an archive with the same
            // modification time skip the archive.
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
                continue;
            }
            // Clearing the old tree first keeps entries dropped from a newer archive from
            // lingering.
            deleteTree(dir);
            unzip(Files.newInputStream(aar), dir);
            // Created even when the archive has no res/, so rewriteRes can list it.
            Path res = Files.createDirectories(dir.resolve("res"));
            rewriteRes(res, macros);
            if (!keptOff.contains(name)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                // Jars are extracted in order with REPLACE_EXISTING, so a later jar's copy of a
                // class overwrites an earlier one.
                for (Path jar : jars) unzip(Files.newInputStream(jar), classes);
            }
            // Written only after every step succeeds; a failure leaves no stamp, so the next run
            // redoes this archive.
            Files.writeString(stamp, "done");
        }
    }

    private static void rewriteRes(Path res, Map<String, String> macros) throws IOException {
        List<Path> folders;
        try (Stream<Path> s = Files.list(res)) {
            folders = s.filter(Files::isDirectory).toList();
        }
        for (Path folder : folders) {
            Matcher m = VERSIONED.matcher(folder.getFileName().toString());
            // For example, values-v30 and drawable-v33 are deleted, while values-v29 is kept.
            if (m.matches() && Integer.parseInt(m.group(1)) >= 30) deleteTree(folder);
        }
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).sorted().toList();
        }
        // All files are scanned before any rewrite, so a file can use a macro that is defined in a
        // later file.
        for (Path xml : xmls) {
            String text = Files.readString(xml, StandardCharsets.UTF_8);
            Matcher mm = MACRO.matcher(text);
            while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
        }
        for (Path xml : xmls) {
            String text = Files.readString(xml, StandardCharsets.UTF_8);
            String out = MACRO.matcher(text).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) {
                // Requiring a following quote or < keeps macro foo from rewriting @macro/foobar.
                out = out.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            }
            out = ID_DECL.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
            // quoteReplacement is needed because the tag text may contain $ or \, which replaceAll
            // would otherwise treat specially.
            out = ATTR_FORMAT.matcher(out).replaceAll(t -> Matcher.quoteReplacement(t.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            out = PERCENT_DIMEN.matcher(out).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // Outside values folders, a reference such as @id/x becomes @+id/x, which also
            // declares the id.
            if (!xml.getParent().getFileName().toString().startsWith("values")) {
                out = out.replace("\"@id/", "\"@+id/");
            }
            // Unchanged files are not rewritten, so their modification times stay as they are.
            if (!out.equals(text)) Files.writeString(xml, out, StandardCharsets.UTF_8);
        }
    }

    private static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                // An entry such as ../x resolves outside dest and is skipped.
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Files.copy reads from the zip stream only up to the end of the current
                    // entry.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
