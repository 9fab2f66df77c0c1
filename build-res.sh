#!/usr/bin/env bash
# Runs in generate-sources: unpacks the Android libraries that Maven copied to target/libs, puts
# their classes into target/classes, makes R.java and the resources apk with Debian's aapt (the
# app's res first, each library's res as an overlay) and writes Robolectric's test config.
set -eu
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes/com/android/tools"
res=(-S src/main/res)
packages=()
for lib in "$T"/libs/*; do
  case $lib in
    *.jar) unzip -qo "$lib" -d "$T/classes" ;;
    *.aar)
      dir=$T/aar/$(basename "$lib" .aar)
      unzip -qo "$lib" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
      done
      if [ -d "$dir/res" ]; then
        # aapt v1 reads no AAPT2 shorthand <id name="x"/>; this is the same declaration.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
      fi
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
      fi ;;
  esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.SyreBex.Guesser\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/classes/com/android/tools/test_config.properties"
