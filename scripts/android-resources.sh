#!/usr/bin/env bash
# Build step run by Maven at generate-sources: puts the classes of the AAR dependencies on the
# class path (target/classes, or target/test-classes for test-only ones) and makes R and the
# resource table with Debian's aapt (one aapt run for the app and every library).
set -euo pipefail
out=target
work=$out/android
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$work/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

runtime=$(tr ':' '\n' < "$work/aar-runtime.txt")
all=$(tr ':' '\n' < "$work/aar-test.txt")
res_args=()
packages=()
for aar in $all; do
    dir="$work/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        # aapt 1 rejects <id name="x"/>, so it gets the long form
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec \
                sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        fi
    fi
    dest=$out/test-classes
    if grep -qxF "$aar" <<< "$runtime"; then
        dest=$out/classes
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
done

# Attributes that newer AndroidX resources use and the API 29 framework-res.apk lacks, with their
# ids from android-all's android.R$attr.
extra=$work/framework-extra
mkdir -p "$extra/res/values"
echo '<manifest package="android"/>' > "$extra/AndroidManifest.xml"
cat > "$extra/res/values/public.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$extra/AndroidManifest.xml" -S "$extra/res" -I "$framework" -F "$work/framework-extra.apk" 2> "$work/aapt-extra.log" \
    || { cat "$work/aapt-extra.log" >&2; exit 1; }

extra_packages=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -I "$work/framework-extra.apk" \
    -J "$out/generated-sources/r" --extra-packages "$extra_packages" \
    -F "$work/resources.ap_" 2> "$work/aapt.log" || { cat "$work/aapt.log" >&2; exit 1; }
# aapt warns once per use of an attribute it finds only in the extra package; the rest is shown
grep -vE 'is beyond type entryCount|entry count inconsistent' "$work/aapt.log" >&2 || true
