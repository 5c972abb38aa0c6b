#!/usr/bin/env bash
# Resource step of the build: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, and runs Debian's aapt to make the R classes,
# target/resources.ap_ and Robolectric's test_config.properties.
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")" && pwd)
t=$base/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
unpack() { # $1 aar dir, $2 classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar/x/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
      done
    fi
  done
}
unpack "$t/aar/main" "$t/classes"
unpack "$t/aar/test" "$t/test-classes"
python3 "$base/jetify.py" "$t/classes/com/scwang"
res=(-S "$base/src/main/res")
if [ -d "$base/src/main/assets" ]; then res+=(-A "$base/src/main/assets"); fi
pkgs=com.zh.pocket:com.geek.banner
for aar in "$t/aar/main"/*.aar; do
  d=$t/aar/x/$(basename "$aar" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" -J "$t/generated-sources/r" \
  --custom-package com.mivitor.lzpan --extra-packages "$pkgs" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.mivitor.lzpan
PROPS
