#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build>/aars (classes into <build>/classes, res for aapt),
# then has Debian's aapt make R and the resource APK that Robolectric reads.
set -euo pipefail
build=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/classes" "$build/aar-res" "$build/generated-sources/r" "$build/test-config/com/android/tools"
res_args=() pkgs=()
for aar in "$build"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$build/aar-res/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$build/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# AARs that only the tests use (Robolectric's androidx.test) go to a class folder of their own.
for aar in "$build"/test-aars/*.aar; do
  [ -f "$aar" ] && [ ! -f "$build/aars/$(basename "$aar")" ] && [ ! -f "$build/test-aar-classes/$(basename "$aar").done" ] || continue
  mkdir -p "$build/test-aar-classes"
  unzip -p "$aar" classes.jar > "$build/test-aar-classes.jar.tmp" && \
    { unzip -qo "$build/test-aar-classes.jar.tmp" -d "$build/test-aar-classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
  rm -f "$build/test-aar-classes.jar.tmp"
  touch "$build/test-aar-classes/$(basename "$aar").done"
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$build/generated-sources/r" -F "$build/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
cat > "$build/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.evdatia.app
PROPS
if [ ! -f "$build/backend.jks" ]; then
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=dns:localhost,dns:*.example,dns:live.ridehail.example,dns:live.rides.example,dns:live.rideservice.example,dns:live.taxiservice.example,dns:service.example,dns:maps.googleapis.com,dns:maps.google.com,ip:127.0.0.1" \
    -keystore "$build/backend.jks" -storepass changeit -keypass changeit >/dev/null 2>&1
fi
