#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml). Unpacks the library AARs that Maven lists in
# target/aars.txt, puts their classes on the class path (target/classes), and links the app's
# and the libraries' resources with Debian's aapt into:
#   target/generated-sources/r   R.java for the app, its extra packages and each library package
#   target/resources.apk         the binary resources Robolectric reads, named with the manifest
#                                in target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_EXTRA_PACKAGES="com.lorbetor.base com.lorbetor.commonlib com.lorbetor.greendb com.drawable.library"

if [ ! -f "$T/aar/.stamp" ] || ! cmp -s "$T/aars.txt" "$T/aar/.stamp"; then
  rm -rf "$T/aar"
  mkdir -p "$T/aar" "$T/classes"
  for aar in $(tr ':' '\n' < "$T/aars.txt"); do
    d=$T/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$T/classes" && jar xf "$j"); fi
    done
    rm -rf "$T/classes/META-INF/MANIFEST.MF"
    if [ -d "$d/res" ]; then
      # aapt (v1, Android 10) reads neither newer qualifiers nor the <id> shorthand, and
      # refuses a format on re-declared android: attributes.
      rm -rf "$d"/res/*-v3[0-9]*
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    fi
  done
  cp "$T/aars.txt" "$T/aar/.stamp"
fi

libres=()
packages=$APP_EXTRA_PACKAGES
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && libres+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages $pkg"
done

# Every @+id/ of the app and the libraries, declared once, as the last resource directory.
mkdir -p "$T/aar-ids/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$T"/aar/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/aar-ids/values/ids.xml"

extra=$(echo "$packages" | tr ' ' '\n' | grep -v '^com\.lorbetor\.app$' | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" -S "$T/aar-ids" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.apk"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=com.lorbetor.app
EOF
