#!/usr/bin/env bash
# Makes R and the compiled resources with Debian's aapt (v1), the way Gradle would with aapt2:
# unpacks every AAR dependency (classes into the compile output, resources beside it), mends the
# aapt2-only forms aapt v1 rejects, then writes R for the app and each library package and the
# resource package (.ap_) that Robolectric loads through test_config.properties.
set -euo pipefail
out=${1:-target}
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$out/aars
unpacked=$out/aars-unpacked
gen=$out/generated-sources/r
ids=$out/generated-res/ids
mkdir -p "$unpacked" "$gen" "$ids/values" "$out/classes" "$out/generated-test-resources/com/android/tools"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        # aapt v1 does not know <id name=.../> in values, nor a second format= on android: attrs.
        [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g;
                      s#<attr format="[^"]*" name="(android:translation[XYZ])"#<attr name="\1"#g' {} +
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes"
    fi
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
    done
    package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # The first commit ships its own R for these two packages.
    case "$package" in
        androidx.cardview|androidx.recyclerview|"") ;;
        *) packages+=("$package") ;;
    esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done

# AARs that only the tests use (Robolectric's own) go to the test classes.
mkdir -p "$out/test-classes"
for aar in "$out"/aars-test/*.aar; do
    [ -f "$aars/$(basename "$aar")" ] && continue
    unzip -q -o -p "$aar" classes.jar > "$out/test-aar-classes.jar"
    unzip -q -o "$out/test-aar-classes.jar" -d "$out/test-classes"
done

# Libraries' layouts name ids with a forward @id/ that aapt v1 only takes once they are declared.
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "$unpacked"/*/res 2>/dev/null \
        | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$ids/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" -S "$ids" \
    -J "$gen" --output-text-symbols "$out" -F "$out/varioku.ap_" \
    --extra-packages "$extra"

cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$out" && pwd)/varioku.ap_
android_custom_package=com.zenletro.varioku
PROPS
