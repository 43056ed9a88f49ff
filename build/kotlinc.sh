#!/usr/bin/env bash
# Build step run by Maven in process-sources (see pom.xml): compiles the staged Kotlin sources, with the
# Java sources beside them visible, into target/classes, then adds the AARs' classes there for javac and
# the tests. The AAR classes stay in a directory of their own while kotlinc runs: kotlinc does not
# resolve nested classes from its own output directory.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
mkdir -p "$t/classes"
cp_jars=$(tr ':' '\n' < "$t/compile-classpath.txt" | grep '\.jar$' | paste -sd:)
{
  echo -d; echo "$t/classes"
  echo -jvm-target; echo 17
  echo -no-stdlib; echo -no-reflect; echo -nowarn
  echo -Xjvm-default=all-compatibility
  echo -Xnullability-annotations=@android.annotation:ignore
  echo -classpath; echo "$t/aar-classes:$cp_jars"
  find "$t/staged/java" "$root/stubs/android/src" "$t/generated-sources/r" \( -name '*.kt' -o -name '*.java' \)
} > "$t/kotlinc.args"
java -Xmx6g -Xss8m -cp "$(ls "$t"/kotlinc/*.jar | paste -sd:)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$t/kotlinc.args"
cp -r "$t/aar-classes/." "$t/classes/"
