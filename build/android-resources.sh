#!/usr/bin/env bash
# Maven's generate-sources step (see pom.xml): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes in target/classes, links every resource with Debian's aapt into
# target/resources.ap_, writes each library's R.java and tells Robolectric where the app's files are.
set -euo pipefail
top=$(pwd)
out=$top/target
capacitor=$top/node_modules/@capacitor/android/capacitor/src/main
framework=/usr/share/android-framework-res/framework-res.apk
[ -d "$capacitor" ] || { echo "node_modules is missing: run npm ci first" >&2; exit 1; }
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/assets" "$out/framework-extra/res/values"

res_dirs=(-S "$top/src/main/res" -S "$capacitor/res")
packages=com.getcapacitor.android
for aar in "$out"/aars/*.aar; do
  dir=$out/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null
  done
  if [ -d "$dir/res" ]; then
    # aapt (v1) takes no <id name="x"/> shorthand.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res_dirs+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  fi
done

# The project's own Toolbar and ActionMenuView (stubs/) stand in for appcompat's two classes.
rm -f "$out/classes/androidx/appcompat/widget/Toolbar.class" "$out/classes/androidx/appcompat/widget/ActionMenuView.class"

# Debian's framework resources are API 29's: android:lStar (API 31) and the microphone and camera
# service types (API 30) are declared here under their real ids and values.
cat > "$out/framework-extra/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$out/framework-extra/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
  <attr name="foregroundServiceType">
    <flag name="camera" value="0x40"/>
    <flag name="microphone" value="0x80"/>
  </attr>
  <public type="attr" name="foregroundServiceType" id="0x01010599"/>
</resources>
XML
aapt package -f -x -M "$out/framework-extra/AndroidManifest.xml" -S "$out/framework-extra/res" -F "$out/framework-extra.apk"

rm -f "$out/resources.ap_"
cp -r "$capacitor/assets/." "$top/src/main/assets/." "$out/assets/"
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M "$top/src/main/AndroidManifest.xml" "${res_dirs[@]}" -A "$out/assets" \
  -I "$out/framework-extra.apk" -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" 2>&1 \
  | grep -v "ResourceType W" || true
[ -f "$out/resources.ap_" ] || exit 1

mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.sytavo.app
PROPS
