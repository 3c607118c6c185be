#!/usr/bin/env python3
"""Android build step for Maven (generate-sources), run by exec-maven-plugin.

1. unpack every AAR copied by dependency:copy-dependencies: target/aar-files/*.aar -> target/aar/<name>/
   (values*.xml patched for aapt v1, see sanitize_values)
2. extract classes.jar + libs/*.jar of all AARs into target/classes
3. aapt v1: app res + each AAR res (--auto-add-overlay), R.java for the app and every library
   package (--extra-packages) into target/generated-sources/r, resource APK target/resources.ap_
usage: android_prep.py <basedir> <targetdir> <app-res-dir> [<manifest>]
"""
import os, re, shutil, subprocess, sys, zipfile
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from unshade import rewrite_class

# Some served AARs (SmartRefreshLayout 2.0.5, UltraViewPager, RoundedImageView) are built on the old
# Support Library; Gradle's Jetifier would map their references to AndroidX. Same here, by class name.
JETIFY = [(a.encode(), b.encode()) for a, b in [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
    ("android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"),
    ("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView")]]

base, target, res = sys.argv[1:4]
manifest = sys.argv[4] if len(sys.argv) > 4 else os.path.join(base, "src/main/AndroidManifest.xml")
fw = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
aapt = os.environ.get("AAPT", "aapt")


ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")|(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"')


def sanitize_values(res_dir):
    """aapt v1 cannot read two things that AAPT2-era AARs contain in res/values*/*.xml:
    <id name="x"/> (-> <item type="id" name="x"/>) and a format= on an android: attr inside
    <declare-styleable> ('Attribute "android:translationX" has already been defined')."""
    for sub in os.listdir(res_dir):
        if sub.startswith("layout"):
            # aapt v1 wants @+id for an id that the same layout declares further down
            for f in os.listdir(os.path.join(res_dir, sub)):
                path = os.path.join(res_dir, sub, f)
                src = open(path, encoding="utf-8").read()
                if '"@id/' in src:
                    open(path, "w", encoding="utf-8").write(src.replace('"@id/', '"@+id/'))
        if not sub.startswith("values"):
            continue
        for f in os.listdir(os.path.join(res_dir, sub)):
            path = os.path.join(res_dir, sub, f)
            src = open(path, encoding="utf-8").read()
            out = ID_TAG.sub(r'<item type="id" name="\1"/>', src)
            out = ANDROID_ATTR_FORMAT.sub(lambda m: (m.group(1) + m.group(2)) if m.group(1) else m.group(3), out)
            if out != src:
                open(path, "w", encoding="utf-8").write(out)


def unpack(src_dir, dest_dir):
    libs = []
    for f in sorted(os.listdir(src_dir)) if os.path.isdir(src_dir) else []:
        if not f.endswith(".aar"):
            continue
        aar = os.path.join(src_dir, f)
        d = os.path.join(dest_dir, f[:-4])
        stamp = os.path.join(d, ".unpacked")
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            if os.path.isdir(os.path.join(d, "res")):
                sanitize_values(os.path.join(d, "res"))
            open(stamp, "w").write("jetified")
        libs.append(d)
    return libs


def extract_classes(libs, classes_dir):
    """classes.jar + libs/*.jar of every AAR -> target/classes (on javac's, kotlinc's and surefire's
    class path; kotlinc must then write elsewhere, see <output> in the pom)."""
    stamp = os.path.join(classes_dir, ".aar-classes")
    newest = max([os.path.getmtime(os.path.join(d, ".unpacked")) for d in libs] or [0])
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest and open(stamp).read() == "jetified":
        return
    os.makedirs(classes_dir, exist_ok=True)
    for d in libs:
        jars = [os.path.join(d, "classes.jar")]
        libdir = os.path.join(d, "libs")
        if os.path.isdir(libdir):
            jars += sorted(os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar"))
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n.endswith("/") or n.startswith("META-INF/") and not n.endswith(".kotlin_module"):
                            continue
                        data = z.read(n)
                        if n.endswith(".class") and b"android/support/" in data:
                            data = rewrite_class(data, JETIFY)
                        path = os.path.join(classes_dir, n)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        open(path, "wb").write(data)
    open(stamp, "w").write("jetified")


libs = unpack(os.path.join(target, "aar-files"), os.path.join(target, "aar"))
extract_classes(libs, os.path.join(target, "classes"))
main_libs = libs

# packages of the app's own modules whose R classes the code imports; their names live in src/main/res
res_args, pkgs = ["-S", res], ["com.landelia.commonbase", "com.landelia.tbs", "com.landelia.beauty", "com.landelia.alioss"]
for d in main_libs:
    has_res = os.path.isdir(os.path.join(d, "res"))
    if has_res:
        res_args += ["-S", os.path.join(d, "res")]
    rtxt = os.path.join(d, "R.txt")
    if has_res or (os.path.exists(rtxt) and os.path.getsize(rtxt) > 0):
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read())
        if m and m.group(1) not in pkgs:
            pkgs.append(m.group(1))

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = [aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", manifest, "-I", fw] + res_args
assets = os.path.join(base, "src/main/assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
if pkgs:
    cmd += ["--extra-packages", ":".join(pkgs)]
cmd += ["-J", gen, "-F", os.path.join(target, "resources.ap_")]
print("android_prep: %d AARs, aapt with %d res dirs" % (len(main_libs), len(res_args) // 2), flush=True)
r = subprocess.run(cmd)
if r.returncode != 0:
    print("aapt failed: " + " ".join(cmd), file=sys.stderr)
    sys.exit(r.returncode)
