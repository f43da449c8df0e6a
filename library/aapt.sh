#!/usr/bin/env bash
# Makes R.java for the library's packages and the support AARs' packages, and the resources apk that
# Robolectric loads (src/main/res, with the host's strings from src/test/res), in one aapt call.
set -euo pipefail
root=$1 target=$2
aars=$root/android-libs/target/aars
args=() packages=com.bradelix.revtwolibcore
for d in "$aars"/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages=$packages:$pkg
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --non-constant-id -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" -S "$root/src/test/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.bradelix.revtwolib
PROPS
