#!/usr/bin/env bash
# Android steps of the Maven build (called by exec-maven-plugin in generate-sources):
# unpack the AARs that maven-dependency-plugin copied into target/aar, put their classes on the
# class path (target/classes), make R and the resource package with Debian's aapt, and write
# Robolectric's test_config.properties.
set -euo pipefail
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/src/main/assets" "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(-S "$B/src/main/res"); pkgs=(mmw.twone.meeting3dsdk)
for a in "$T"/aar/*.aar; do
  n="$T/aar-x/$(basename "$a" .aar)"
  if [ ! -d "$n" ] || [ "$a" -nt "$n" ]; then
    rm -rf "$n"; mkdir -p "$n"; unzip -q -o "$a" -d "$n"
    for j in "$n"/classes.jar "$n"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
    done
    touch "$n"
  fi
  if [ -d "$n/res" ] && [ -n "$(ls -A "$n/res")" ]; then res+=(-S "$n/res"); fi
  if [ -s "$n/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" "${res[@]}" \
  -A "$B/src/main/assets" -I "$FW" -J "$T/generated-sources/r" -F "$T/vrmeet.ap_" \
  --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/vrmeet.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.dalriren.vrmeet
P
# The native 3D engine stand-in (stubs/native) for the host JVM: $T/native/libtwOneAndroid.so,
# found by surefire through -Djava.library.path.
JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p "$T/native"
gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" \
  -o "$T/native/libtwOneAndroid.so" "$B"/stubs/native/*.c -lpthread
