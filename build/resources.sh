#!/usr/bin/env bash
# Android resource step: unpacks the AARs Maven copied into target/aars, puts their classes on the
# class path (target/classes, or target/test-classes for test-only ones), links src/main/res,
# stubs/res and the AARs' resources with Debian's aapt against framework-res.apk, generates the R
# classes, and writes the config Robolectric reads to find the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
out=$target/aars/unpacked
rm -rf "$out" "$target/generated-sources/r"
mkdir -p "$out" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=(-S src/main/res)
[ -d stubs/res ] && res_args+=(-S stubs/res)
# com.youyi.yyviewsdklibrary is a stand-in in stubs/; its R comes from the same resources.
packages=com.pelletro.mylibrary:com.youyi.yyviewsdklibrary

for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  classes=$target/test-classes
  [ -f "$target/aars/main/$name.aar" ] && classes=$target/classes
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$classes" -x "META-INF/*" 2>/dev/null || true
  [ -f "$target/aars/main/$name.aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not know <id name="x"/> in values files.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$pkg" in
    ""|androidx.cardview|androidx.lifecycle.viewmodel.savedstate) ;;
    *) packages=$packages:$pkg ;;
  esac
done

mkdir -p "$target/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$framework" -F "$target/resources.ap_" -J "$target/generated-sources/r" \
  --extra-packages "$packages"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.pelletro.caller
PROPS
