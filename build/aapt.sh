#!/usr/bin/env bash
# Run by Maven (generate-sources) with the build directory: unpacks the AARs that Maven copied to
# target/aars, puts their classes where javac and the tests find them, then packs the project's
# resources with the AARs' in one aapt run, which writes R for every package and the resources apk
# that Robolectric reads.
set -euo pipefail
target=$1
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes"
res=() packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    rm -rf "$aar" && unzip -q "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
    [ -d "$aar/res" ] || continue
    # This aapt takes ids only as <item type="id" .../>.
    find "$aar/res" -path '*/values*' -name '*.xml' \
        -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$aar/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/res.apk"
