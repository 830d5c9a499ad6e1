/*
 * Turns a folder of AAR libraries plus the app's res, assets and manifest into what a JDK-only
 * build needs: library classes unpacked beside the app's, one merged res tree, generated and
 * compiled R classes, and a signed resource apk. main sends the first argument either to prepare
 * or to unpackClasses for the test AARs. prepare unpacks classes, fingerprints its inputs with
 * digest, and redoes the resource work only when that fingerprint or R.class has changed. Merger
 * keeps every merged definition in memory across its add calls and writes them once in write, so
 * every add must come before write.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build (there is no Android SDK or Gradle here), run by the JDK from pom.xml.
 * <ul>
 * <li>{@code prepare TARGET}: unpacks the AARs' classes into target/classes, merges the app's res/ with the
 * AARs' res/ (the app first, then the support family, then androidx, then the rest; the first definition of a
 * resource wins, attrs are defined once), runs aapt for R and the resource apk (signed as target/find.apk), points the androidx R.layout
 * fields at androidx's own copies of layouts that both families name, and compiles the R classes. Work is skipped
 * while its inputs are unchanged.</li>
 * <li>{@code unpack-test TARGET}: unpacks the test AARs' classes into target/test-classes.</li>
 * </ul>
 */
public class AndroidBuild {
    /**
     * Can be replaced with -Daapt=path on the java command line.
     */
    static final String AAPT = System.getProperty("aapt", "/usr/bin/aapt");
    /**
     * Passed to aapt with -I as the platform package that the app's and the libraries' resources
     * link against.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /** Android attributes newer than the framework-res that aapt links against. */
    static final Set<String> NEW_ANDROID_ATTRS = Set.of("lStar");
    /**
     * Appended to an androidx layout whose name a support-family layout already holds, e.g. abc_x
     * becomes abc_x_androidx; prepare later looks up the id of name + this suffix.
     */
    static final String RENAMED_SUFFIX = "_androidx";

    /**
     * args[0] is the mode and args[1] the target folder; fewer than two arguments throws, and an
     * unknown mode throws IllegalArgumentException.
     */
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[1]).toAbsolutePath();
        if (args[0].equals("prepare")) prepare(target);
        else if (args[0].equals("unpack-test")) unpackClasses(aars(target.resolve("test-aars")), target.resolve("test-classes"), target.resolve("test-aars.stamp"));
        else throw new IllegalArgumentException(args[0]);
    }

    /**
     * Sorted by path so the unpack order, and with it which AAR's class file is written last, and
     * the digest input order stay the same from run to run; a missing folder gives an empty list.
     */
    static List<Path> aars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void prepare(Path target) throws Exception {
        // base defaults to the target folder's parent unless -Dbase is given; every src/ path
        // below is resolved against it.
        Path base = Paths.get(System.getProperty("base", target.getParent().toString())).toAbsolutePath();
        List<Path> aars = aars(target.resolve("aars"));
        // Class unpacking has its own stamp and runs before the resource check, so it still
        // happens when the resources are unchanged.
        unpackClasses(aars, target.resolve("classes"), target.resolve("aars.stamp"));

        Path resStamp = target.resolve("res.stamp");
        // The build script is part of the fingerprint, so editing this file forces the resources
        // and R to be made again.
        String digest = digest(aars, base.resolve("src/main/res"), base.resolve("src/main/assets"),
                base.resolve("src/main/AndroidManifest.xml"), base.resolve("build/AndroidBuild.java"));
        // R.class must also exist, so a cleaned classes folder triggers a rebuild even when the
        // stamp still matches.
        if (Files.exists(resStamp) && Files.readString(resStamp).equals(digest)
                && Files.exists(target.resolve("classes/com/meldezo/find/R.class"))) {
            System.out.println("[android] resources unchanged");
            return;
        }
        // The stamp is removed before any work, so a run that fails midway leaves no stamp and the
        // next run redoes everything.
        Files.deleteIfExists(resStamp);
        Path aarRes = target.resolve("aar-res");
        deleteTree(aarRes);
        // the families, in the order their resources win
        List<List<Lib>> families = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        // Packages that always get an R copy, even if no AAR manifest names them; the TreeSet
        // drops duplicates and keeps the list sorted for aapt.
        Set<String> packages = new TreeSet<>(List.of("com.ixlarel.zombielibrary", "com.tw.im", "com.tw.publiclibrary", "com.zenraren.networklog"));
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Lib lib = new Lib(name, aarRes.resolve(name));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().equals("AndroidManifest.xml")) {
                        // The package is read with a regex over the manifest text instead of an
                        // XML parse; the first package="..." match is used, and a manifest without
                        // one leaves pkg null.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) lib.pkg = m.group(1);
                    } else if (e.getName().startsWith("res/") && !e.isDirectory()) {
                        // Each AAR's res entries go under aar-res/<aar name>/res/..., a folder
                        // that was emptied above, so the copies never meet an existing file.
                        Path out = lib.dir.resolve(e.getName());
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out); }
                    }
                }
            }
            if (lib.pkg != null) packages.add(lib.pkg);
            // Chosen by AAR file name, e.g. com.android.support-appcompat-v7 goes to 0,
            // androidx.core-core or com.google.android.material-material to 1, and any other name
            // to 2.
            int family = name.startsWith("com.android.support") ? 0
                    : name.startsWith("androidx.") || name.startsWith("com.google.android.material") ? 1 : 2;
            families.get(family).add(lib);
        }
        // The app's own package is dropped because aapt already makes its R from the manifest;
        // listing it as an extra package too would duplicate it.
        packages.remove("com.meldezo.find");
        Path merged = target.resolve("merged-res");
        deleteTree(merged);
        Merger merger = new Merger(merged);
        // The app's res comes first, so it wins every conflict, and it is added as family 0, so
        // its layouts count as support-family names when androidx layouts are checked for
        // renaming.
        merger.add(base.resolve("src/main/res"), 0);
        for (int f = 0; f < families.size(); f++)
            for (Lib lib : families.get(f)) merger.add(lib.dir.resolve("res"), f);
        merger.write();
        // Records the same colon-separated package list that is passed to aapt below.
        Files.writeString(target.resolve("extra-packages.txt"), String.join(":", packages));

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m makes package folders under the -J output, --auto-add-overlay lets the merged tree
        // add resources without declaring them, and -F writes the packaged resources to
        // resources.ap_.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", merged.toString(), "-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        // The assets folder is passed only when it exists.
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops here, before the stamp is written, so the next run tries again.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // the app's package as a device installs it and the stand-in server offers it as the update, signed with a key made here
        Path keys = target.resolve("find.keystore");
        // The keystore is made only once and then reused, so every find.apk built from this target
        // is signed with the same key; keytool is taken from the running JDK's java.home.
        if (!Files.exists(keys)) exec(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keystore",
                keys.toString(), "-storepass", "android", "-alias", "find", "-keyalg", "RSA", "-dname", "CN=Find", "-validity", "10000");
        // apksigner is looked up on PATH; it writes the signed copy of resources.ap_ to find.apk.
        exec("apksigner", "sign", "--v4-signing-enabled", "false", "--ks", keys.toString(), "--ks-pass", "pass:android",
                "--out", target.resolve("find.apk").toString(), target.resolve("resources.ap_").toString());
        // aapt's Manifest class is removed so that only the R sources are compiled.
        Files.deleteIfExists(gen.resolve("com/meldezo/find/Manifest.java"));

        // androidx's R.layout fields name its own copies of the layouts that the support family names too
        Set<String> androidxPackages = new HashSet<>();
        for (Lib lib : families.get(1)) if (lib.pkg != null) androidxPackages.add(lib.pkg);
        // The app's R.java holds every layout id, including those of the renamed _androidx files,
        // which the androidx R copies need below.
        Map<String, String> layoutIds = layoutIds(gen.resolve("com/meldezo/find/R.java"));
        for (String pkg : androidxPackages) {
            Path r = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            // Packages without an R.java, and runs in which no layout was renamed, are left as
            // aapt wrote them.
            if (!Files.exists(r) || merger.renamedLayouts.isEmpty()) continue;
            String src = Files.readString(r);
            int start = src.indexOf("public static final class layout {");
            // The layout class holds only int fields, so the first closing brace after its header
            // ends the block, and the edit cannot reach other resource classes.
            int end = src.indexOf("}", start);
            String block = src.substring(start, end);
            // Each renamed name gets the id of its _androidx copy, e.g. int abc_x=0x7f0b0001;
            // becomes int abc_x=<the hex id of abc_x_androidx>;, so androidx code that inflates
            // R.layout.abc_x gets androidx's own layout; the = after the name stops a longer name
            // that starts the same way from matching.
            for (String name : merger.renamedLayouts)
                block = block.replaceFirst("\\bint " + name + "=0x[0-9a-f]+;",
                        "int " + name + "=" + layoutIds.get(name + RENAMED_SUFFIX) + ";");
            Files.writeString(r, src.substring(0, start) + block + src.substring(end));
        }

        // R is large: compiled once per resource change
        List<File> sources;
        // Includes every extra package's R.java, not only the app's.
        try (Stream<Path> s = Files.walk(gen)) {
            sources = s.filter(x -> x.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            Files.createDirectories(target.resolve("classes"));
            // -g:none and -nowarn keep the large generated R classes small and quiet; the classes
            // go straight into target/classes next to the unpacked library classes.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", target.resolve("classes").toString(), "-nowarn", "-g:none", "--release", "17"),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("R did not compile");
        }
        // The stamp is written last, so it only exists once R has compiled.
        Files.writeString(resStamp, digest);
        // The count adds one for the app's own package, which was removed from the set.
        System.out.println("[android] R made for " + (packages.size() + 1) + " packages");
    }

    /**
     * Runs a command with this process's console; a non-zero exit throws with the program's name.
     */
    static void exec(String... cmd) throws Exception {
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException(cmd[0] + " failed");
    }

    /**
     * Maps each layout field name to its id as the hex text in the source, e.g. abc_x to
     * 0x7f0b0002, so the id can be pasted back into another R.java unchanged.
     */
    static Map<String, String> layoutIds(Path r) throws IOException {
        String src = Files.readString(r);
        int start = src.indexOf("public static final class layout {");
        Map<String, String> ids = new HashMap<>();
        Matcher m = Pattern.compile("int (\\w+)=(0x[0-9a-f]+);").matcher(src.substring(start, src.indexOf("}", start)));
        while (m.find()) ids.put(m.group(1), m.group(2));
        return ids;
    }

    /**
     * name is the AAR file name without .aar, dir the folder its res is extracted to, and pkg the
     * manifest's package or null when none was found.
     */
    static class Lib {
        final String name;
        final Path dir;
        String pkg;
        Lib(String name, Path dir) { this.name = name; this.dir = dir; }
    }

    static void unpackClasses(List<Path> aars, Path out, Path stamp) throws Exception {
        String digest = digest(aars);
        // Same digest as the last run means the classes are already in place.
        if (Files.exists(stamp) && Files.readString(stamp).equals(digest)) return;
        Files.createDirectories(out);
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().equals("classes.jar") || e.getName().matches("libs/[^/]+\\.jar")) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                String n = c.getName();
                                // Jar signature files are skipped so the combined output carries
                                // no signatures of single jars; names containing .. are skipped so
                                // no entry is written outside out.
                                if (c.isDirectory() || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)") || n.contains("..")) continue;
                                Path to = out.resolve(n);
                                Files.createDirectories(to.getParent());
                                Files.copy(jar, to, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
        // Written only after every AAR has been unpacked.
        Files.writeString(stamp, digest);
        System.out.println("[android] unpacked " + aars.size() + " AARs into " + out);
    }

    /**
     * Each input is a Path or a List of Paths; every regular file under it adds its path, size and
     * modification time (not its contents), sorted by path, so touching a file changes the result
     * and a missing path adds nothing.
     */
    static String digest(Object... inputs) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Object in : inputs) {
            List<Path> paths = new ArrayList<>();
            if (in instanceof List) for (Object o : (List<?>) in) paths.add((Path) o);
            else paths.add((Path) in);
            for (Path p : paths) {
                if (!Files.exists(p)) continue;
                try (Stream<Path> s = Files.walk(p)) {
                    for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                        md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        // Lowercase hex of the SHA-256 value, compared as text with the stamp file.
        return HexFormat.of().formatHex(md.digest());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each folder is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /** Merges res folders: first definition wins; attrs defined once; styleables unioned. */
    static class Merger {
        final Path out;
        final DocumentBuilder builder;
        /** qualifier folder ("values-v21") -> key (type/name) -> element */
        final Map<String, LinkedHashMap<String, Element>> values = new TreeMap<>();
        /**
         * Every attr definition, top-level or inside a declare-styleable, from every folder and
         * library, merged by name; write puts them all in the base values folder.
         */
        final LinkedHashMap<String, Attr> attrs = new LinkedHashMap<>();
        /**
         * Styleable name to the union of its attr names across all sources, in first-seen order.
         */
        final LinkedHashMap<String, LinkedHashSet<String>> styleables = new LinkedHashMap<>();
        /** folder/name -> true for the files taken */
        final Set<String> files = new HashSet<>();
        /** layout names by family */
        final Map<String, Integer> layoutFamily = new HashMap<>();
        /**
         * Original names of the androidx layouts that were renamed; prepare patches these fields
         * in the androidx R copies.
         */
        final Set<String> renamedLayouts = new TreeSet<>();

        Merger(Path out) throws Exception {
            this.out = out;
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Namespace awareness keeps android: and tools: attributes as namespaced attributes
            // when elements are copied into the output.
            f.setNamespaceAware(true);
            builder = f.newDocumentBuilder();
        }

        /**
         * formats is the union of declared formats without enum and flags; children holds enum or
         * flag values by name; childKind is the tag of the first child seen, and later children
         * with another tag are dropped.
         */
        static class Attr {
            final String name;
            final LinkedHashSet<String> formats = new LinkedHashSet<>();
            final LinkedHashMap<String, Element> children = new LinkedHashMap<>();
            String childKind;
            Attr(String name) { this.name = name; }
        }

        /**
         * Folders whose -vN qualifier is above 29 are skipped, e.g. values-v30 or layout-v31-land,
         * while values-v29 and folders without a version are kept.
         */
        static boolean tooNew(String folder) {
            Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
            return m.find() && Integer.parseInt(m.group(1)) > 29;
        }

        /**
         * family is the win order index; folders and files are read in sorted order so the first
         * definition is the same on every run.
         */
        void add(Path res, int family) throws Exception {
            if (!Files.isDirectory(res)) return;
            List<Path> folders;
            try (Stream<Path> s = Files.list(res)) { folders = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
            // the layouts of this res folder that the other family already named
            Set<String> rename = new HashSet<>();
            // Only family 1 is renamed, and only against layout names whose first definer was
            // family 0 (the app or the support family).
            if (family == 1) {
                for (Path folder : folders) {
                    if (!folder.getFileName().toString().startsWith("layout")) continue;
                    try (Stream<Path> s = Files.list(folder)) {
                        for (Path f : s.collect(Collectors.toList())) {
                            String n = baseName(f);
                            // Integer.valueOf(0).equals is false for null, so names no one has
                            // defined yet are not renamed.
                            if (Integer.valueOf(0).equals(layoutFamily.get(n))) rename.add(n);
                        }
                    }
                }
                renamedLayouts.addAll(rename);
            }
            for (Path folder : folders) {
                String fname = folder.getFileName().toString();
                if (tooNew(fname)) continue;
                List<Path> list;
                try (Stream<Path> s = Files.list(folder)) { list = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
                for (Path f : list) {
                    // values folders are merged entry by entry; every other folder is merged file
                    // by file.
                    if (fname.startsWith("values")) addValues(fname, f);
                    else addFile(fname, f, family, rename);
                }
            }
        }

        /**
         * Cuts at the first dot, e.g. abc_x.9.png gives abc_x, so addFile keeps .9.png as the
         * extension.
         */
        static String baseName(Path f) {
            String n = f.getFileName().toString();
            int dot = n.indexOf('.');
            return dot < 0 ? n : n.substring(0, dot);
        }

        void addFile(String folder, Path f, int family, Set<String> rename) throws IOException {
            String name = baseName(f);
            String ext = f.getFileName().toString().substring(name.length());
            boolean layout = folder.startsWith("layout");
            if (layout && rename.contains(name)) name = name + RENAMED_SUFFIX;
            // The first file with the same folder and name wins; the same name in another
            // qualifier folder is kept on its own.
            if (!files.add(folder + "/" + name)) return;
            // Records which family defined a layout name first; a later add by the androidx family
            // compares against this.
            if (layout) layoutFamily.putIfAbsent(name, family);
            Path to = out.resolve(folder).resolve(name + ext);
            Files.createDirectories(to.getParent());
            if (ext.equals(".xml")) {
                String text = Files.readString(f, StandardCharsets.UTF_8);
                // Uses of attributes that framework-res lacks are removed, since aapt would reject
                // them.
                for (String a : NEW_ANDROID_ATTRS) text = text.replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
                text = text.replace("=\"@id/", "=\"@+id/"); // aapt 1 wants ids defined before use
                // Inside a renamed family's XML, references to a renamed layout point to the
                // _androidx copy; the closing quote keeps abc_x from matching abc_x_other.
                for (String r : rename) text = text.replace("@layout/" + r + "\"", "@layout/" + r + RENAMED_SUFFIX + "\"");
                Files.writeString(to, text, StandardCharsets.UTF_8);
            } else {
                // Files other than XML, such as images, are copied byte for byte.
                Files.copy(f, to);
            }
        }

        void addValues(String folder, Path f) throws Exception {
            // Non-XML files in a values folder are ignored.
            if (!f.toString().endsWith(".xml")) return;
            Document doc = builder.parse(f.toFile());
            LinkedHashMap<String, Element> map = values.computeIfAbsent(folder, k -> new LinkedHashMap<>());
            for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                String tag = e.getTagName();
                String name = e.getAttribute("name");
                switch (tag) {
                    // Top-level attrs go to the shared attrs map, not to this folder's map, so
                    // attrs from qualified folders also end up in the base values.xml.
                    case "attr": addAttr(e); continue;
                    case "declare-styleable": {
                        LinkedHashSet<String> children = styleables.computeIfAbsent(name, k -> new LinkedHashSet<>());
                        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                            if (!(c instanceof Element) || !((Element) c).getTagName().equals("attr")) continue;
                            Element a = (Element) c;
                            String an = a.getAttribute("name");
                            // android: attrs are only referenced, not defined; one that
                            // framework-res lacks is renamed to a local android_ attr with float
                            // format, so the styleable still lists it.
                            if (an.startsWith("android:")) {
                                if (NEW_ANDROID_ATTRS.contains(an.substring(8))) {
                                    an = "android_" + an.substring(8);
                                    attrs.computeIfAbsent(an, Attr::new).formats.add("float");
                                }
                            } else addAttr(a);
                            children.add(an);
                        }
                        continue;
                    }
                    // These tags are not resources of their own and are dropped.
                    case "public": case "java-symbol": case "eat-comment": case "skip": case "overlayable": case "add-resource":
                        continue;
                    default:
                }
                String type;
                switch (tag) {
                    // All array kinds share the array type, so a string-array and an array with
                    // the same name collide and the first one wins.
                    case "string-array": case "integer-array": case "array": type = "array"; break;
                    case "item": type = e.getAttribute("type"); break;
                    // A bare <id> becomes <item type="id"> with the same name.
                    case "id":
                        type = "id";
                        Element item = doc.createElement("item");
                        item.setAttribute("type", "id");
                        item.setAttribute("name", name);
                        e = item;
                        break;
                    default: type = tag;
                }
                if (tag.equals("style")) {
                    // Style items that set an attr unknown to framework-res are removed; next is
                    // taken before removal so the walk continues past the removed node.
                    for (Node c = e.getFirstChild(); c != null; ) {
                        Node next = c.getNextSibling();
                        if (c instanceof Element) {
                            String in = ((Element) c).getAttribute("name");
                            if (in.startsWith("android:") && NEW_ANDROID_ATTRS.contains(in.substring(8))) e.removeChild(c);
                        }
                        c = next;
                    }
                }
                // The key is type/name within one folder, so the first definition in that folder
                // wins.
                map.putIfAbsent(type + "/" + name, e);
            }
        }

        void addAttr(Element e) {
            Attr a = attrs.computeIfAbsent(e.getAttribute("name"), Attr::new);
            // The format is split on |, e.g. reference|color gives reference and color; enum and
            // flags are dropped because the children define them.
            for (String fmt : e.getAttribute("format").split("\\|"))
                if (!fmt.isBlank() && !fmt.equals("enum") && !fmt.equals("flags")) a.formats.add(fmt.trim());
            for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (!(c instanceof Element)) continue;
                Element ce = (Element) c;
                // The first child element fixes the kind; children of a different kind are not
                // kept.
                if (a.childKind == null) a.childKind = ce.getTagName();
                if (a.childKind.equals(ce.getTagName())) a.children.putIfAbsent(ce.getAttribute("name"), ce);
            }
        }

        void write() throws Exception {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty(OutputKeys.INDENT, "no");
            // Makes sure the base values folder is written even when no source had one, since
            // attrs and styleables are written only there.
            values.computeIfAbsent("values", k -> new LinkedHashMap<>());
            for (Map.Entry<String, LinkedHashMap<String, Element>> folder : values.entrySet()) {
                Document doc = builder.newDocument();
                Element root = doc.createElement("resources");
                // The prefixes are declared on the root so that prefixed names copied from the
                // sources stay bound in the output.
                root.setAttribute("xmlns:android", ANDROID_NS);
                root.setAttribute("xmlns:xliff", "urn:oasis:names:tc:xliff:document:1.2");
                root.setAttribute("xmlns:tools", "http://schemas.android.com/tools");
                root.setAttribute("xmlns:ns1", "urn:oasis:names:tc:xliff:document:1.2");
                root.setAttribute("xmlns:ns2", "http://schemas.android.com/tools");
                doc.appendChild(root);
                // attrs and styleables are written only once, in the base folder, ahead of that
                // folder's own resources.
                if (folder.getKey().equals("values")) {
                    for (Attr a : attrs.values()) {
                        Element e = doc.createElement("attr");
                        e.setAttribute("name", a.name);
                        if (!a.formats.isEmpty()) e.setAttribute("format", String.join("|", a.formats));
                        // importNode(..., true) copies the children from their source document
                        // into this one.
                        for (Element c : a.children.values()) e.appendChild(doc.importNode(c, true));
                        root.appendChild(e);
                        root.appendChild(doc.createTextNode("\n"));
                    }
                    for (Map.Entry<String, LinkedHashSet<String>> s : styleables.entrySet()) {
                        Element e = doc.createElement("declare-styleable");
                        e.setAttribute("name", s.getKey());
                        for (String c : s.getValue()) {
                            Element a = doc.createElement("attr");
                            a.setAttribute("name", c);
                            e.appendChild(a);
                        }
                        root.appendChild(e);
                        root.appendChild(doc.createTextNode("\n"));
                    }
                }
                for (Element e : folder.getValue().values()) {
                    root.appendChild(doc.importNode(e, true));
                    root.appendChild(doc.createTextNode("\n"));
                }
                // Each qualifier folder gets a single values.xml holding all of its merged
                // entries.
                Path to = out.resolve(folder.getKey()).resolve("values.xml");
                Files.createDirectories(to.getParent());
                try (Writer w = Files.newBufferedWriter(to, StandardCharsets.UTF_8)) {
                    t.transform(new DOMSource(doc), new StreamResult(w));
                }
            }
        }
    }
}
