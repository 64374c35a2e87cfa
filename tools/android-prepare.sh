#!/usr/bin/env bash
# Run by the Maven build (generate-sources): unpacks the AARs that Maven copied into target/aar, puts
# their classes on the class path (target/classes), makes R for the app and each library with aapt,
# merges their assets with the app's into the resources package (as an Android build puts them in the
# APK) and tells Robolectric where the manifest, the linked resources and the assets are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
rm -rf "$t/aar-x" "$t/generated-sources/r" "$t/merged-assets"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/native" "$t/merged-assets"
res=(-S "$base/src/main/res")
pkgs=()
for aar in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then
      (cd "$t/classes" && unzip -qo "$jar" -x 'META-INF/*' >/dev/null) || [ $? -eq 11 ]  # 11: nothing but META-INF
    fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$t/merged-assets/"; fi
done
cp -r "$base/src/main/assets/." "$t/merged-assets/"  # the app's assets win, as in an Android build
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -A "$t/merged-assets" -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} -F "$t/resources.ap_"
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/merged-assets
android_custom_package=life.myre.re
PROPS
