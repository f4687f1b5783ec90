#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources (see pom.xml).

1. Copies src/main/java to target/app-sources, less the files named in build/pending.txt.
2. Unpacks each AAR that Maven copied to target/aars (target/aars-test for test-only ones): its
   classes.jar and libs/*.jar go into target/classes (target/test-classes), its res/ is kept for aapt.
   ARouter's api and compiler were built against the old support library: their class files get
   the AndroidX names; the compiler, with its own jars, goes to target/kapt-ap for kapt.
3. Runs Debian's aapt (v1) over src/main/res and every AAR's res/: R.java for com.zalravia, an R class
   for each AAR package (its own names, the merged values) and the resources apk Robolectric reads.
"""
import glob, io, os, re, shutil, struct, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROIDX = {
    "android/support/v4/app/Fragment": "androidx/fragment/app/Fragment",
    "android/support/v4/app/ActivityCompat": "androidx/core/app/ActivityCompat",
    "android/support/v4/app/ActivityOptionsCompat": "androidx/core/app/ActivityOptionsCompat",
    "android/support/annotation/": "androidx/annotation/",
    "android.support.v4.app.Fragment": "androidx.fragment.app.Fragment",
}


def sync_sources():
    pending = set()
    with open(os.path.join(BASE, "build", "pending.txt"), encoding="utf-8") as f:
        for line in f:
            if line.strip() and not line.startswith("#"):
                pending.add(line.split(":", 1)[0].strip())
    src, dst = os.path.join(BASE, "src", "main", "java"), os.path.join(T, "app-sources")
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel not in pending:
                os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(root, name), os.path.join(dst, rel))


def jetify(data):
    """Rewrites the CONSTANT_Utf8 entries of a class file with the ANDROIDX names."""
    count = struct.unpack(">H", data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            size = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + size].decode("utf-8", "surrogatepass")
            for old, new in ANDROIDX.items():
                text = text.replace(old, new)
            raw = text.encode("utf-8", "surrogatepass")
            out.append(bytes([1]) + struct.pack(">H", len(raw)) + raw)
            i += 3 + size
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out.append(data[i:i + 1 + size])
            i += 1 + size
            n += 1 if tag in (5, 6) else 0
        n += 1
    out.append(data[i:])
    return b"".join(out)


def extract_jar(data, dest, fix=False):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or entry.filename.startswith("META-INF/") and not entry.filename.startswith("META-INF/services/"):
                continue
            body = jar.read(entry)
            if fix and entry.filename.endswith(".class"):
                body = jetify(body)
            path = os.path.join(dest, entry.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(body)


def fix_values(text, ids):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr (?:format="[^"]*" )?name="android:([A-Za-z]+)"(?: format="[^"]*")?', r'<attr name="android:\1"', text)
    text = text.replace('name="android:lStar"', 'name="lStar"')

    def dedupe(m):
        body = {}
        for attr in re.findall(r"<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>", re.sub(r"<!--.*?-->", "", m.group(2), flags=re.S), re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name not in body or "format=" in attr or "</attr>" in attr:
                body[name] = attr
        return m.group(1) + "\n".join(body.values()) + m.group(3)
    text = re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", dedupe, text, flags=re.S)
    ids.update(re.findall(r"@\+id/([A-Za-z0-9_]+)", text))
    return text


def unpack_aars():
    """Returns (res dirs, [(package, R.txt)]) of the AARs."""
    resdirs, symbols, ids, macros = [], [], set(), {}
    seen = set()
    for folder, dest in (("aars", "classes"), ("aars-test", "test-classes")):
        for aar in sorted(glob.glob(os.path.join(T, folder, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            if name in seen:
                continue
            seen.add(name)
            out = os.path.join(T, "aar", name)
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry == "classes.jar" or entry.startswith("libs/") and entry.endswith(".jar"):
                        extract_jar(z.read(entry), os.path.join(T, dest), fix=name.startswith("arouter"))
                    elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                        z.extract(entry, out)
            manifest = os.path.join(out, "AndroidManifest.xml")
            package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            if os.path.isdir(os.path.join(out, "res")):
                resdirs.append(os.path.join(out, "res"))
                for values in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
                    text = open(values, encoding="utf-8").read()
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
            if os.path.getsize(os.path.join(out, "R.txt")) if os.path.exists(os.path.join(out, "R.txt")) else 0:
                symbols.append((package, os.path.join(out, "R.txt")))
    for res in resdirs:
        for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], new)
            if os.path.basename(os.path.dirname(path)).startswith("values"):
                new = fix_values(new, ids)
            else:
                ids.update(re.findall(r"@\+id/([A-Za-z0-9_]+)", new))
                if "android:lStar" in new:
                    new = new.replace("android:lStar", "app:lStar")
                    if "xmlns:app=" not in new:
                        new = re.sub(r"(<selector\b)", r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', new, 1)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
    return resdirs, symbols, ids


def arouter_compiler():
    """The ARouter processor and its jars, with the AndroidX Fragment name, for kapt."""
    out = os.path.join(T, "kapt-ap")
    shutil.rmtree(out, ignore_errors=True)
    for jar in glob.glob(os.path.join(T, "kapt-jars", "*.jar")):
        extract_jar(open(jar, "rb").read(), out, fix="arouter" in os.path.basename(jar))


def aapt(resdirs, symbols, ids):
    app_res = os.path.join(BASE, "src", "main", "res")
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    idres = os.path.join(T, "aar", "ids", "res", "values")
    os.makedirs(idres, exist_ok=True)
    with open(os.path.join(idres, "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--max-res-version", "29",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK, "-S", app_res]
    for res in resdirs + [os.path.dirname(idres)]:
        cmd += ["-S", res]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", T]
    subprocess.run(cmd, check=True)
    merged = {}
    for line in open(os.path.join(T, "R.txt"), encoding="utf-8"):
        kind, cls, name, value = line.rstrip("\n").split(" ", 3)
        merged[(cls, name)] = (kind, value)
    for package, rtxt in symbols:
        if package == "com.zalravia":
            continue
        classes = {}
        for line in open(rtxt, encoding="utf-8"):
            kind, cls, name, value = line.rstrip("\n").split(" ", 3)
            found = merged.get((cls, name)) or merged.get((cls, name.replace("android_lStar", "lStar")))
            classes.setdefault(cls, []).append((kind, name, found[1] if found else value))
        body = ["package %s;\n\npublic final class R {" % package]
        for cls, fields in sorted(classes.items()):
            body.append("  public static final class %s {" % cls)
            body += ["    public static %s %s = %s;" % (kind, name, value) for kind, name, value in fields]
            body.append("  }")
        body.append("}\n")
        path = os.path.join(gen, *package.split("."), "R.java")
        if not os.path.exists(path):
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, "w", encoding="utf-8").write("\n".join(body))
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_custom_package=com.zalravia\n" % os.path.join(T, "resources.ap_"))


if __name__ == "__main__":
    sync_sources()
    arouter_compiler()
    aapt(*unpack_aars())
