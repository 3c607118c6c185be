#!/usr/bin/env python3
"""Compile diagnostics for work in progress, outside Maven's Kotlin-then-Java order.

usage: build/check.py [--exclude FILE] [--target DIR] [--only PREFIX ...] [--kotlin] [--java]
  --exclude  left-out list (Ant patterns relative to src/main/java); default build/sources.exclude
  --target   a build dir of your own (default /tmp/check-<user>); prepared once with
             `mvn -q -o generate-sources -Dbuild.dir=DIR` (R classes, AAR classes, class path);
             delete DIR/cp.txt to prepare it again (e.g. after res/ or pom.xml changed)
  --only     print only errors of files whose path (relative to src/main/java) starts with PREFIX
  --java     javac alone over the included Java files (Kotlin classes from an earlier --kotlin run)
  --kotlin   kotlinc over the included Kotlin files (Java sources read as sources)
Errors are printed as path:line: message, one per line; the last line counts them.
"""
import argparse, fnmatch, glob, os, re, shutil, subprocess, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, "src/main/java")
ap = argparse.ArgumentParser()
ap.add_argument("--exclude", default=os.path.join(base, "build/sources.exclude"))
ap.add_argument("--target", default="/tmp/check-" + os.environ.get("USER", "x"))
ap.add_argument("--only", action="append", default=[])
ap.add_argument("--kotlin", action="store_true")
ap.add_argument("--java", action="store_true")
ap.add_argument("--prep", action="store_true", help="prepare the target again (after res/ or pom.xml changed)")
a = ap.parse_args()
t = os.path.abspath(a.target)

cpf = os.path.join(t, "cp.txt")
if os.path.exists(cpf) and "/org/robolectric/robolectric/" in open(cpf).read():
    os.remove(cpf)  # an older check.py put test jars on it; kotlinc can't read their module files
if a.prep or not os.path.exists(cpf):
    res = ["-Dapp.res=" + os.environ["CHECK_RES"]] if os.environ.get("CHECK_RES") else []
    subprocess.run(["mvn", "-q", "-o", "generate-sources", "-Dbuild.dir=" + t] + res, cwd=base, check=True)
    subprocess.run(["mvn", "-q", "-o", "dependency:build-classpath", "-Dmdep.outputFile=" + os.path.join(t, "cp.txt"), "-DincludeScope=compile"],
                   cwd=base, check=True)


def pattern(p):
    return re.compile("^" + re.escape(p).replace(r"\*\*/", "(.*/)?").replace(r"\*\*", ".*").replace(r"\*", "[^/]*") + "$")


pats = [pattern(l.strip()) for l in open(a.exclude) if l.strip() and not l.startswith("#")]
files = []
for dp, _, fn in os.walk(src):
    for f in fn:
        rel = os.path.relpath(os.path.join(dp, f), src)
        if f.endswith((".java", ".kt")) and not any(p.match(rel) for p in pats):
            files.append(os.path.join(dp, f))
stubs = [f for f in glob.glob(os.path.join(base, "stubs/java/**/*"), recursive=True) if f.endswith((".java", ".kt"))]
gen = glob.glob(os.path.join(t, "generated-sources/r/**/*.java"), recursive=True)
cp = open(os.path.join(t, "cp.txt")).read().strip() + ":" + os.path.join(t, "classes")
kout = os.path.join(t, "kotlin-classes")
out = []
if a.kotlin:
    m2 = os.path.expanduser("~/.m2/repository/org/jetbrains")
    kcp = ":".join(glob.glob(m2 + "/kotlin/kotlin-compiler/1.7.22/*.jar") + glob.glob(m2 + "/kotlin/kotlin-stdlib/1.7.22/*.jar")
                   + glob.glob(m2 + "/kotlin/kotlin-script-runtime/1.7.22/*.jar") + glob.glob(m2 + "/kotlin/kotlin-reflect/1.7.22/*.jar")
                   + glob.glob(m2 + "/intellij/deps/trove4j/*/*.jar") + glob.glob(m2 + "/annotations/13.0/*.jar"))
    kts = [f for f in files + stubs if f.endswith(".kt")]
    javas = [f for f in files + stubs + gen if f.endswith(".java")]
    plugin = os.path.join(t, "kplugins/kotlin-android-extensions-unshaded.jar")
    cmd = ["java", "-Xmx" + os.environ.get("CHECK_KOTLIN_HEAP", "4g"), "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect",
           "-jvm-target", "17", "-Xskip-metadata-version-check", "-Xnullability-annotations=@android.annotation:warn", "-Xplugin=" + plugin,
           "-P", "plugin:org.jetbrains.kotlin.android:package=com.landelia.doulan",
           "-P", "plugin:org.jetbrains.kotlin.android:variant=main;" + os.path.join(base, "src/main/res"),
           "-P", "plugin:org.jetbrains.kotlin.android:features=views", "-cp", cp, "-d", kout] + kts + javas
    shutil.rmtree(kout, ignore_errors=True)
    r = subprocess.run(cmd, capture_output=True, text=True)
    out += [l for l in (r.stdout + r.stderr).splitlines() if ": error: " in l]
    if r.returncode and not out:
        print("KOTLINC FAILED:\n" + (r.stdout + r.stderr)[:3000])
if a.java or not a.kotlin:
    javas = [f for f in files + stubs + gen if f.endswith(".java")]
    argf = os.path.join(t, "javac.args")
    open(argf, "w").write("\n".join('"%s"' % f for f in javas))
    cmd = ["javac", "-J-Xmx3g", "-proc:none", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "100000",
           "-XDshould-stop.ifError=FLOW", "-d", os.path.join(t, "check-classes"),
           "-cp", cp + ":" + kout, "@" + argf]
    r = subprocess.run(cmd, capture_output=True, text=True)
    out += [l for l in (r.stdout + r.stderr).splitlines() if ": error: " in l]
shown = []
for l in out:
    rel = l.replace(src + "/", "").replace(base + "/", "").replace("src/main/java/", "", 1)
    if not a.only or any(rel.startswith(p) for p in a.only):
        shown.append(rel)
print("\n".join(shown))
print("%d errors shown, %d in all" % (len(shown), len(out)))
