#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, links the
# app's and the libraries' resources with Debian's aapt (R classes + the resource package that
# Robolectric loads), and lays out the sources that are in the build (all but not-built.txt).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# 1. Unpack each AAR once, then its classes (and their libs/*.jar) into the output folder, which is on every class path.
resdirs=() pkgs=()
for f in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for aar in "$t"/aar/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$t/classes"
  for j in "$aar"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # Debian's aapt reads older values syntax only.
    find "$aar/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
    resdirs+=(-S "$aar/res")
  fi
done

# SmartRefreshLayout's AARs still name the old support library: point them at AndroidX.
python3 "$root/tools/jetify.py" "$t/classes/com/scwang"

# 2. Resources: R classes for the app and every library package, and the resource package.
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.syravel.chat' | paste -sd: -)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$t/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -I "$fw" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.syravel.chat
PROPS

# 3. The stand-in for the app's native request signer (stubs/native), for the JVM that runs the tests.
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$t/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$t/native/libfizz_crypto.so" "$root/stubs/native/fizz_crypto.c"

# 4. Sources in the build: everything under src/main/java but the files that not-built.txt lists.
rm -rf "$t/src" "$t/kotlin-classes"
cp -r "$root/src/main/java" "$t/src"
sed -E 's/[[:space:]]*#.*//' "$root/not-built.txt" | while read -r f; do
  [ -z "$f" ] || rm -f "$t/src/${f#src/main/java/}"
done
exit 0
