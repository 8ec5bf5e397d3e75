#!/usr/bin/env python3
"""The build's generate-sources step (run by Maven; see pom.xml).

1. Unpacks the AAR dependencies (target/aar-files) into target/aars, puts their classes on the classpath
   (target/classes) and rewrites the aapt2-era resource forms that Debian's aapt v1 rejects.
2. Builds a tiny 'android' package with the framework resources newer than framework-res.apk (API 29),
   with their real ids read from android-all, so that library R classes keep them.
3. Runs aapt: R for the app package and R subclasses for every library and extra own package,
   and target/resources.ap_ that Robolectric loads.
4. Generates the data-binding classes for layouts that have none in src/main/java (build/bindings.py).
5. Links src/main/java, less the files named in build/left-out.txt, into target/generated-sources/included.
   build/probe.py sets PROBE: ALL leaves out only the lines that give a reason of their own; a ':'-separated
   list of paths takes those in.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import bindings  # noqa: E402

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.ralnenor.module_main"
# Own packages whose code imports an R of its own name.
EXTRA_PACKAGES = ["com.ralnenor.lib_base", "com.ralnenor.lib_common", "com.ralnenor.lib_network",
                  "com.ralnenor.module_community", "me.drarebex.uix.widget", "me.drarebex.uix.pages"]
R_TYPES = ["anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "font", "fraction", "id",
           "integer", "interpolator", "layout", "menu", "mipmap", "plurals", "raw", "string", "style", "styleable",
           "transition", "xml"]


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
        elif os.path.isdir(p):
            for d, _, files in os.walk(p):
                for f in files:
                    t = max(t, os.path.getmtime(os.path.join(d, f)))
    return t


# Jetifier: libraries built against the old support library name its classes; the toolchain rewrites them to
# AndroidX when it packs them, and so does this build (only classes whose AndroidX home is on the class path).
JETIFY = [("android/support/annotation/", "androidx/annotation/"),
          ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
          ("android/support/v4/view/", "androidx/core/view/"),
          ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
          ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
          ("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
          ("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
          ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
          ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
          ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
          ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView")]


def jetify(data):
    """Rewrites the support-library class names in a class file's constant pool."""
    if b"android/support/" not in data:
        return data
    out, i = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], "big")
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + n].decode("utf-8", "surrogatepass")
            for old, new in JETIFY:
                text = re.sub(re.escape(old) + ("" if old.endswith("/") else r"(?!\w)"), new, text)
            b = text.encode("utf-8", "surrogatepass")
            out += bytes([1]) + len(b).to_bytes(2, "big") + b
            i += 3 + n
            k += 1
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5,
                    19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            k += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unpack_aars():
    src, dst, classes = os.path.join(TARGET, "aar-files"), os.path.join(TARGET, "aars"), os.path.join(TARGET, "classes")
    os.makedirs(dst, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    marker = os.path.join(classes, "META-INF", "aars-unpacked")  # gone when target/classes was emptied
    refill = not os.path.isfile(marker)
    for name in sorted(os.listdir(src)):
        out = os.path.join(dst, name[:-4])
        unpacked = os.path.isdir(out)
        if unpacked and not refill:
            continue
        if not unpacked:
            with zipfile.ZipFile(os.path.join(src, name)) as z:
                z.extractall(out)
        libs = os.path.join(out, "libs")
        jars = [os.path.join(out, "classes.jar")] + ([os.path.join(libs, j) for j in os.listdir(libs)
                                                      if j.endswith(".jar")] if os.path.isdir(libs) else [])
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for m in z.namelist():
                        if m.endswith("/") or m.startswith("META-INF/") and not m.endswith(".kotlin_module"):
                            continue
                        target = os.path.join(classes, m)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        data = z.read(m)
                        open(target, "wb").write(jetify(data) if m.endswith(".class") else data)
        if not unpacked and os.path.isdir(os.path.join(out, "res")):
            fix_res(os.path.join(out, "res"))
    os.makedirs(os.path.dirname(marker), exist_ok=True)
    open(marker, "w").close()


MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)


def fix_res(res):
    """aapt v1 reads none of these aapt2 forms; rewrite them to the old ones."""
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    macros = {}
    for f in files:
        text = open(f, encoding="utf-8").read()
        for m in MACRO.finditer(text):
            macros[m.group(1)] = m.group(2).strip()
    for f in files:
        text = open(f, encoding="utf-8").read()
        new = MACRO.sub("", text)
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        new = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?\s*/>',
                     r'<attr name="\2"/>', new)
        if "/layout" in f or "/drawable" in f:
            new = re.sub(r'"@id/', '"@+id/', new)
        if "<declare-styleable" in new:
            def dedupe(m):
                seen, lines = set(), []
                for line in m.group(0).split("\n"):
                    a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                    if a and a.group(1) in seen:
                        continue
                    if a:
                        seen.add(a.group(1))
                    lines.append(line)
                return "\n".join(lines)
            new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def framework_shim(android_all):
    """A package 'android' holding the SDK 35 framework resources that API 29's framework-res.apk lacks."""
    shim_dir = os.path.join(TARGET, "framework-shim")
    apk = os.path.join(shim_dir, "shim.apk")
    if os.path.isfile(apk):
        return apk
    os.makedirs(os.path.join(shim_dir, "res", "values"), exist_ok=True)
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], stdout=subprocess.PIPE,
                          stderr=subprocess.DEVNULL, text=True).stdout
    have = set(re.findall(r"android:(\w+/\w+):", dump)) | set(
        "attr/" + n for n in re.findall(r"android:\^attr-private/(\w+):", dump))
    entries = []
    for t in ["attr", "color", "dimen", "string", "id", "integer", "bool", "drawable"]:
        out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$" + t],
                             stdout=subprocess.PIPE, text=True).stdout
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", out):
            value = int(value) & 0xffffffff
            if t + "/" + name not in have and (value >> 16) & 0xff != 0xb7:
                entries.append((t, name, value))
    values = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    public = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    defaults = {"attr": None, "color": "#000000", "dimen": "0dp", "string": "", "id": None, "integer": "0",
                "bool": "false", "drawable": "#00000000"}
    for t, name, value in entries:
        if t == "attr":
            values.append(f'<attr name="{name}" format="reference|color|dimension|integer|string|boolean|float"/>')
        elif t == "id":
            values.append(f'<item type="id" name="{name}"/>')
        else:
            values.append(f'<item type="{t}" name="{name}">{defaults[t]}</item>')
        public.append(f'<public type="{t}" name="{name}" id="0x{value:08x}"/>')
    open(os.path.join(shim_dir, "res", "values", "values.xml"), "w").write("\n".join(values + ["</resources>"]))
    open(os.path.join(shim_dir, "res", "values", "public.xml"), "w").write("\n".join(public + ["</resources>"]))
    open(os.path.join(shim_dir, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run_aapt(["aapt", "package", "-f", "-x", "-M", os.path.join(shim_dir, "AndroidManifest.xml"),
              "-S", os.path.join(shim_dir, "res"), "-I", FRAMEWORK, "-F", apk])
    return apk


def run_aapt(cmd):
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    out = "\n".join(l for l in p.stdout.splitlines() if "beyond type entryCount" not in l and
                    "ResourceType" not in l)
    if p.returncode != 0:
        print(out)
        sys.exit("aapt failed: " + " ".join(cmd[:3]))


def aar_packages():
    packages = {}
    for d in sorted(os.listdir(os.path.join(TARGET, "aars"))):
        manifest = os.path.join(TARGET, "aars", d, "AndroidManifest.xml")
        if os.path.isfile(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages[m.group(1)] = os.path.join(TARGET, "aars", d, "res")
    return packages


def resources(android_all):
    shim = framework_shim(android_all)
    aars = aar_packages()
    res_src, res_out = os.path.join(ROOT, "src", "main", "res"), os.path.join(TARGET, "res-processed")
    res_dirs = [res_src] + [r for r in aars.values() if os.path.isdir(r)]
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    rdir = os.path.join(TARGET, "generated-sources", "r")
    ap = os.path.join(TARGET, "resources.ap_")
    inputs = res_dirs + [manifest, os.path.join(ROOT, "src", "main", "assets"), os.path.abspath(__file__)]
    if os.path.isfile(ap) and os.path.getmtime(ap) >= newest(inputs):
        return bindings.process(res_src, res_out, False)
    layouts = bindings.process(res_src, res_out)
    res_dirs[0] = res_out
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-I", shim, "-J", rdir, "-F", ap]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(os.path.join(ROOT, "src", "main", "assets")):
        cmd += ["-A", os.path.join(ROOT, "src", "main", "assets")]
    run_aapt(cmd)
    app_dir = os.path.join(rdir, *APP_PACKAGE.split("."))
    os.makedirs(app_dir, exist_ok=True)
    text = open(os.path.join(rdir, "R.java")).read().replace("public static final class", "public static class")
    os.remove(os.path.join(rdir, "R.java"))
    open(os.path.join(app_dir, "R.java"), "w").write(text)
    types = re.findall(r"public static class (\w+) \{", text)
    for pkg in sorted(set(aars) | set(EXTRA_PACKAGES)):
        if pkg == APP_PACKAGE:
            continue
        d = os.path.join(rdir, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join(f"  public static final class {t} extends {APP_PACKAGE}.R.{t} {{}}\n" for t in types)
        open(os.path.join(d, "R.java"), "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")
    print(f"aapt: R for {APP_PACKAGE} and {len(set(aars) | set(EXTRA_PACKAGES)) - 1} other packages")
    return layouts


def left_out_paths():
    """The paths of src/main/java left out of this build (build/probe.py sets PROBE to take some in)."""
    src = os.path.join(ROOT, "src", "main", "java")
    left_out = set()
    probe = os.environ.get("PROBE")
    taken_in = [p.rstrip("/") for p in probe.split(":")] if probe and probe != "ALL" else []
    lines = [l.split("#")[0].strip().rstrip("/") for l in open(os.path.join(ROOT, "build", "left-out.txt"),
                                                              encoding="utf-8")
             # with PROBE=ALL only the lines that give their own reason (left out for good) stay out
             if probe != "ALL" or (not l.startswith("#") and "#" in l)]
    taken_in += [l[1:] for l in lines if l.startswith("+")]
    for line in lines:
        if line and not line.startswith("+") and not any(line == p or line.startswith(p + "/") for p in taken_in):
            left_out.add(line)
    # A path taken in from inside a left-out folder: leave out the rest of that folder only.
    for p in taken_in:
        for line in list(left_out):
            if p.startswith(line + "/"):
                left_out.discard(line)
                for d, _, files in os.walk(os.path.join(src, line)):
                    for f in files:
                        rel = os.path.relpath(os.path.join(d, f), src).replace(os.sep, "/")
                        if not any(rel == q or rel.startswith(q + "/") for q in taken_in):
                            left_out.add(rel)
    return left_out


def included(rel, left_out):
    parts = rel.split("/")
    return os.path.isfile(os.path.join(ROOT, "src", "main", "java", rel)) and not any(
        "/".join(parts[:i]) in left_out for i in range(1, len(parts) + 1))


def included_sources(left_out):
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(TARGET, "generated-sources", "included")
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src).replace(os.sep, "/")
            if not included(rel, left_out):
                continue
            os.makedirs(os.path.dirname(os.path.join(out, rel)), exist_ok=True)
            os.symlink(os.path.join(d, f), os.path.join(out, rel))
            count += 1
    print(f"sources: {count} of src/main/java in the build")


def main():
    android_all = sys.argv[1]
    unpack_aars()
    layouts = resources(android_all)
    left_out = left_out_paths()
    bindings.generate(os.path.join(TARGET, "generated-sources", "bindings"), layouts,
                      lambda rel: included(rel, left_out))
    included_sources(left_out)


if __name__ == "__main__":
    main()
