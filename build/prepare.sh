#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks each AAR that Maven copied to target/aar: its classes (and libs/*.jar) into target/aar-classes;
#  2. applies the rewrites that Debian's aapt 1 needs to the AARs' res and links the app's and the
#     AARs' resources into R classes (target/generated-sources/r) and target/resources.ap_;
#  3. writes Robolectric's test_config.properties (binary resources);
#  4. stages src/main/java without the files listed in build/kept-out.txt (target/staged/java).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
mkdir -p "$t/aar-classes" "$t/aar-x" "$t/generated-sources/r" "$t/test-config/com/android/tools"

res_args=()
pkgs=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x=$t/aar-x/$name
  if [ ! -f "$x/.done" ] || [ "$aar" -nt "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    if [ -f "$x/classes.jar" ]; then unzip -q -o "$x/classes.jar" -d "$t/aar-classes"; fi
    for j in "$x"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$t/aar-classes"; fi; done
    if [ -d "$x/res" ]; then
      find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr[^>]*name="android:/ s# format="[^"]*"##' \
        -e 's#<attr name="tsquare_dividerColor"/>#<attr format="color" name="tsquare_dividerColor"/>#' {} +
      find "$x/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$x/.done"
  fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res_args+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_" > "$t/aapt.log" 2>&1 \
  || { grep -v 'nothing matches overlay file' "$t/aapt.log" >&2; echo "aapt failed" >&2; exit 1; }

cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.gz.vitalwires
PROPS

rm -rf "$t/staged"; mkdir -p "$t/staged"
cp -r "$root/src/main/java" "$t/staged/java"
if [ -f "$root/build/kept-out.txt" ]; then
  (cd "$t/staged" && grep -v '^\s*#' "$root/build/kept-out.txt" | sed -n 's#^src/main/##p' | tr '\n' '\0' | xargs -0 -r rm -f)
fi

# The sqliteX native library that SQLiteDataSource loads: an empty stand-in (stubs/native).
mkdir -p "$t/native"
if [ ! -f "$t/native/libsqliteX.so" ] || [ "$root/stubs/native/sqliteX.c" -nt "$t/native/libsqliteX.so" ]; then
  gcc -shared -fPIC -o "$t/native/libsqliteX.so" "$root/stubs/native/sqliteX.c"
fi
