#!/usr/bin/env bash
# Puts the AARs' classes on the classpath (unzipped into target/classes), sanitises their res for
# Debian's aapt, runs aapt to make R.java for the app and every library plus the resources apk,
# and writes the test_config.properties Robolectric reads.
# Usage: build-res.sh <basedir> <target> <R package> <framework-res.apk>
set -euo pipefail
shopt -s nullglob
base=$1; target=$2; pkg=$3; fw=$4
mkdir -p "$target/aar" "$target/aar-res" "$target/classes" "$target/generated-sources/r" "$target/robolectric"
packages=()
resdirs=()
for f in "$target"/aar-files/*.aar; do
    name=$(basename "$f" .aar)
    dir="$target/aar/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" "$target/aar-res/$name"
        unzip -qo "$f" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes"; fi
        for jar in "$dir"/libs/*.jar; do
            unzip -qo "$jar" -d "$target/classes"
        done
        if [ -d "$dir/res" ]; then
            mkdir -p "$target/aar-res/$name"
            for sub in "$dir"/res/*; do
                case $(basename "$sub") in
                    *-v3[0-9]|*-v3[0-9]-*|*-v[4-9][0-9]|*-v[4-9][0-9]-*) ;;
                    *) cp -r "$sub" "$target/aar-res/$name/" ;;
                esac
            done
            python3 "$base/build/sanitize-res.py" "$target/aar-res/$name"
        fi
        touch "$dir/.done"
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$p" ]; then packages+=("$p"); fi
    if [ -n "$(ls -A "$target/aar-res/$name" 2>/dev/null)" ]; then resdirs+=(-S "$target/aar-res/$name"); fi
done
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$pkg" | paste -sd: -)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
    -I "$fw" --custom-package "$pkg" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/robolectric/resources.ap_"
# android:lStar was removed from the libraries' res; androidx.core still reads this field.
find "$target/generated-sources/r" -name R.java -exec sed -i \
    's/^\(\s*\)public static \(final \)\?int ColorStateListItem_lStar\s*=\s*\([0-9]*\);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/' {} +
conf="$target/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$conf"
{
    echo "android_resource_apk=$target/robolectric/resources.ap_"
    echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
    echo "android_custom_package=$pkg"
    if [ -d "$base/src/main/assets" ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$conf/test_config.properties"
