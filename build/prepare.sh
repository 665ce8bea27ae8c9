#!/usr/bin/env bash
# Build step run by Maven in generate-sources:
#  1. unpacks each Android library (.aar) copied to target/aars: its classes into target/classes,
#     its resources compiled with aapt2;
#  2. links the app's manifest and resources with aapt2, writing R to target/generated-sources/r,
#     and tells Robolectric where they are (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p $T/classes $T/aapt $T/aar-x $T/generated-sources/r $T/test-classes/com/android/tools
libs=() pkgs=()
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); x=$T/aar-x/$n
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF'
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF'; done
  fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    [ -f $T/aapt/$n.zip ] || aapt2 compile --dir "$x/res" -o $T/aapt/$n.zip
    libs+=(-R $T/aapt/$n.zip)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done

# framework attributes newer than Debian's framework-res.apk (API 29), at their real ids
if [ ! -f $T/aapt/android-extra.apk ]; then
  aapt2 compile --dir build/framework-extra/res -o $T/aapt/android-extra.zip
  aapt2 link -x --manifest build/framework-extra/AndroidManifest.xml -I $FRAMEWORK \
    $T/aapt/android-extra.zip -o $T/aapt/android-extra.apk
fi

rm -f $T/aapt/app.zip
aapt2 compile --dir src/main/res -o $T/aapt/app.zip
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link --auto-add-overlay -I $FRAMEWORK -I $T/aapt/android-extra.apk \
  --manifest src/main/AndroidManifest.xml --java $T/generated-sources/r \
  --extra-packages "$extra" "${libs[@]}" -R $T/aapt/app.zip \
  -o $T/resources.ap_ --output-text-symbols $T/R.txt

cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.jenetconexao.pro
P
