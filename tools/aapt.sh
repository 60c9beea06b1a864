#!/usr/bin/env bash
# Unpacks the support-library AARs into the class path and runs Debian's aapt over the app's and
# the libraries' resources: it writes R (app and library packages) and the resource package that
# Robolectric reads. Run by exec-maven-plugin in generate-sources: aapt.sh <basedir> <target dir>
set -euo pipefail
base=$1; target=$2
aar=$target/aar; classes=$target/classes; gen=$target/generated-sources/r
mkdir -p "$classes" "$gen" "$target/test-classes/com/android/tools"
res_args=(); packages=()
for f in "$aar"/*.aar; do
  name=$(basename "$f" .aar); dir=$aar/$name
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$f" -d "$dir"; fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.dorlevo.medicine
PROPS
