#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource apk with aapt.
# Runs in Maven's generate-sources phase: bash scripts/android-resources.sh <basedir>
set -euo pipefail
base=$1
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

# unzip each AAR once, and its classes.jar and libs/*.jar into the given class folder
unpack() {
    local from=$1 into=$2 aar name d j
    for aar in "$from"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        d=$t/aar/$name
        if [ ! -f "$d/.unpacked" ]; then
            rm -rf "$d"
            unzip -qo "$aar" -d "$d"
            if [ -d "$d/res" ]; then
                # aapt 1 knows neither <id name=.../> nor a format on an android: attribute
                find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                    -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
                    -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
                # nor an @id that its layout declares further down
                find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
            fi
            touch "$d/.unpacked"
        fi
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$into"
        done
        [ -n "${3:-}" ] || echo "$name" >> "$t/aar/.list-$(basename "$into")"
    done
}
rm -f "$t"/aar/.list-*
unpack "$t/aars" "$t/classes"
unpack "$t/test-aars" "$t/test-classes"
# the old support library: its classes only (Glide 3 names them); its resources clash with AndroidX
unpack "$t/support-aars" "$t/classes" classes-only

# one aapt run: the app's res first (it wins), then each AAR's res
res=(-S "$base/src/main/res")
extra=com.vallelia.common:com.watch.life:com.king.zxing
if [ -f "$t/aar/.list-classes" ]; then
    while read -r name; do
        d=$t/aar/$name
        if [ -d "$d/res" ]; then
            res+=(-S "$d/res")
        fi
        if [ -s "$d/R.txt" ]; then
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
            case ":$extra:" in *":$pkg:"*) ;; *) extra=$extra:$pkg ;; esac
        fi
    done < "$t/aar/.list-classes"
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I "$fw" --custom-package com.vallelia.life --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
