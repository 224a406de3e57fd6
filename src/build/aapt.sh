#!/usr/bin/env bash
# Unpacks the AAR dependencies, runs Debian's aapt v1 over the app's and the AARs' resources, and
# writes R.java, the resource package and Robolectric's test_config.properties.
# Usage: aapt.sh <basedir> <build dir> <app package> <framework-res.apk>
set -euo pipefail
base=$1; out=$2; pkg=$3; framework=$4

unpack() { # <aar dir> <classes dir>
  mkdir -p "$out/aar" "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$out/aar/$(basename "$aar" .aar)"
    stamp="$2/.$(basename "$aar" .aar)"
    [ -f "$stamp" ] && continue
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -qqo "$jar" -x "META-INF/*" -d "$2" 2>/dev/null || [ $? -eq 11 ]
    done
    touch "$stamp"
  done
}
unpack "$out/aar-files" "$out/classes"
unpack "$out/aar-test-files" "$out/test-classes"
# An apklib (sources and resources) is unpacked beside the AARs; its sources are compiled with the app's.
for lib in "$out/aar-files"/*.apklib; do
  [ -e "$lib" ] || continue
  dir="$out/aar/$(basename "$lib" .apklib)"
  [ -d "$dir" ] || unzip -qo "$lib" -d "$dir"
  mkdir -p "$out/generated-sources/apklib"
  cp -r "$dir/src/." "$out/generated-sources/apklib/"
done

extra=com.sj4399.mcpetool.lib:com.sj4399.mcpetool.rechargeh5:com.sj4399.comm.library:com.sj4399.mcpetool.mcpesdk.mcpelauncher:cn.m4399.gdui:m.library_mcsdk
res=(-S "$base/src/main/res")
for dir in "$out"/aar/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra="$extra:$p"
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

gen="$out/r-tmp"; rm -rf "$gen"; mkdir -p "$gen" "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  "${assets[@]}" -I "$framework" -J "$gen" -F "$out/resources.ap_" --extra-packages "$extra"
# R.java is replaced only when it changed, so javac does not recompile everything each time.
(cd "$gen" && find . -name R.java) | while read -r f; do
  cmp -s "$gen/$f" "$out/generated-sources/r/$f" || { mkdir -p "$(dirname "$out/generated-sources/r/$f")"; cp "$gen/$f" "$out/generated-sources/r/$f"; }
done

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
