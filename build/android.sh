#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aar
# (classes onto the compile and test classpaths, res/ for aapt), compiles the app's resources
# with the libraries' into target/resources.ap_, generates every R, and tells Robolectric where
# the manifest and the resource package are.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack <aar folder> <classes folder>
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
}

res=(-S "$base/src/main/res")
packages=()
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jalmetor.app.ectrl
PROPS
