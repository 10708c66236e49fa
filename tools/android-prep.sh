#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path,
# and runs aapt to make R.java for the app and its libraries, and the resource table
# Robolectric loads (target/resources.ap_).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
x=$target/aar/x
rm -rf "$x" "$target/generated-sources/r"
mkdir -p "$x" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$x/$name
  unzip -q -o "$aar" -d "$d"
  out=$target/test-classes
  [ -f "$target/aar/main/$name.aar" ] && out=$target/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'
  done
  if [ "$out" = "$target/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# The stand-ins in stubs/ keep their resources in stubs/res; com.bigkoo.pickerview reads its R.
[ -d "$base/stubs/res" ] && res_args=(-S "$base/stubs/res" "${res_args[@]}")
packages+=(com.bigkoo.pickerview)
extra=$(IFS=:; echo "${packages[*]}")
"$AAPT" package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -A "$base/src/main/assets" \
  -I "$FRAMEWORK_RES" \
  -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=cn.fennevik
PROPS
